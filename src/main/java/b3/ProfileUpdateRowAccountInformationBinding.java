package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileUpdateRowAccountInformationBinding extends ViewDataBinding {
    public ProfileUpdateRowAccountInformationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
