package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDetailDebateBinding extends ViewDataBinding {
    public FragmentDetailDebateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
