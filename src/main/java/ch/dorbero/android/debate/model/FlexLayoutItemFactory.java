/*
 * Builds the outlined, wrap-content Material buttons used as selectable chips in a flex layout.
 * Their text and fill color follow the view's selected state through two color state lists.
 */
package ch.dorbero.android.debate.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ViewGroup;

import ch.dorbero.android.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class FlexLayoutItemFactory {
    public static final FlexLayoutItemFactory INSTANCE = new FlexLayoutItemFactory();

    private FlexLayoutItemFactory() {
    }

    public final MaterialButton createFlexLayoutItem(Context context, String title, boolean selected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        // Passing the outlined-button style attribute as the default style gives the outlined look
        // before the tints below are applied.
        MaterialButton materialButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Row 0 matches not-selected and row 1 matches selected. In each color array, index 0
        // pairs with not-selected and index 1 with selected: white fill with black text, or the
        // primary color with white text.
        int[][] states = {new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}};
        int[] backgroundColors = {Color.WHITE, context.getResources().getColor(R.color.colorPrimary, null)};
        materialButton.setLayoutParams(layoutParams);
        materialButton.setTextColor(new ColorStateList(states, new int[]{Color.BLACK, Color.WHITE}));
        materialButton.setBackgroundTintList(new ColorStateList(states, backgroundColors));
        materialButton.setText(title);
        materialButton.setTextSize(14.0f);
        // This sets the initial colors. Any later setSelected call switches them with no further
        // styling needed.
        materialButton.setSelected(selected);
        materialButton.setAllCaps(false);
        return materialButton;
    }
}
