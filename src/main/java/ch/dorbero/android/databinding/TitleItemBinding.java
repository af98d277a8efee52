/*
 * Binds a title row with no child views; only the root held by ViewDataBinding is reachable.
 */
package ch.dorbero.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleItemBinding extends ViewDataBinding {
    public TitleItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
