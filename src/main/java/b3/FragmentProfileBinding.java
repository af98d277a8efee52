package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileBinding extends ViewDataBinding {
    public FragmentProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
