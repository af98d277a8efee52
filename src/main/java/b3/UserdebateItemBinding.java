package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserdebateItemBinding extends ViewDataBinding {
    public UserdebateItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
