package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CategoryBottomSheetBinding extends databinding.CategoryBottomSheetBinding {
    public CategoryBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
