/*
 * Looks up the category sheet's three views by id once, when the binding is built, from the root
 * it receives. categoriesLayout comes from the id category_sheet_beats, and the two buttons from
 * category_sheet_apply and category_sheet_close. A root lacking one of these ids leaves that field
 * null.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import ch.dorbero.android.R;

/** Binding of category_bottom_sheet: the beats' toggles, apply and close. */
public class CategoryBottomSheetBinding extends ViewDataBinding {
    public final FlexboxLayout categoriesLayout;
    public final Button applyButton;
    public final Button closeButton;

    public CategoryBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        categoriesLayout = root.findViewById(R.id.category_sheet_beats);
        applyButton = root.findViewById(R.id.category_sheet_apply);
        closeButton = root.findViewById(R.id.category_sheet_close);
    }
}
