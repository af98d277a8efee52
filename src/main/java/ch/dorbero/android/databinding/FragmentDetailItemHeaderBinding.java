/*
 * Wraps a header root view with no view lookups, no variables and no observed fields.
 */
package ch.dorbero.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDetailItemHeaderBinding extends ViewDataBinding {
    public FragmentDetailItemHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
