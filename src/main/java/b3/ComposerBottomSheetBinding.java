package b3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ComposerBottomSheetBinding extends ch.dorbero.android.databinding.ComposerBottomSheetBinding {
    public ComposerBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
