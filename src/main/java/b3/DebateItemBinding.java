package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DebateItemBinding extends ViewDataBinding {
    public DebateItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
