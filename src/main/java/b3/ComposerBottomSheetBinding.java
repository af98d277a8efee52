package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposerBottomSheetBinding extends ViewDataBinding {
    public ComposerBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
