package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RegistrationRowSocialBinding extends ViewDataBinding {
    public RegistrationRowSocialBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
