package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CategoryBottomSheetBinding extends ViewDataBinding {
    public CategoryBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
