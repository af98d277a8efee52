/*
 * Shows a bottom sheet of toggleable beat buttons laid out in a wrapping flex row, with apply and
 * close buttons. onCreateView inflates the binding and copies the preselected beats into a working
 * list. It then builds one button per beat, marked selected when that beat is in selectedBeats.
 * The toggle listeners and the apply listener all share that one list, and the close button
 * dismisses the sheet. binding is set only by onCreateView, and every later read of it throws if
 * onCreateView has not run.
 */
package ch.dorbero.android.debate.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;
import ch.dorbero.android.debate.model.Beat;
import ch.dorbero.android.debate.model.FlexLayoutItemFactory;

import kotlin.collections.CollectionsKt;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import confirm.ApplySelectionListener;

import ch.dorbero.android.databinding.CategoryBottomSheetBinding;

import dismiss.DismissSheetListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import selection.BeatToggleListener;

public final class CategoryBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * The beats to offer, one button each, in list order.
     */
    public final List<Beat> beats;
    public CategoryBottomSheetBinding binding;
    public Function1<? super List<Beat>, Unit> onSelectionChanged;
    public final List<Beat> selectedBeats;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        CategoryBottomSheetBinding inflate = (CategoryBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_bottom_sheet, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        // Working copy of the selection. A null selectedBeats starts it empty, and the listeners
        // get this copy rather than selectedBeats itself.
        ArrayList selection = new ArrayList();
        List<Beat> list = this.selectedBeats;
        selection.addAll(list == null ? CollectionsKt.emptyList() : list);
        for (Beat beat : this.beats) {
            FlexLayoutItemFactory flexLayoutItemFactory = FlexLayoutItemFactory.INSTANCE;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The initial state uses contains, so a match follows Beat's equals. A null
            // selectedBeats leaves every button unselected.
            Button beatButton = flexLayoutItemFactory.createFlexLayoutItem(requireContext, beat.getLabel(), this.selectedBeats == null ? false : this.selectedBeats.contains(beat));
            // Every toggle listener gets the same list, so all buttons edit one selection,
            // which ApplySelectionListener also receives.
            beatButton.setOnClickListener(new BeatToggleListener(this, selection));
            // binding was assigned just above, so this check does not fire on this path.
            CategoryBottomSheetBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The same flex settings are set on every pass, which ends the same as setting them
            // once: items wrap into rows, start at the top and spread across the width with space
            // between them.
            FlexboxLayout flexboxLayout = binding.categoriesLayout;
            flexboxLayout.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            flexboxLayout.setFlexDirection(FlexDirection.ROW);
            flexboxLayout.setAlignItems(AlignItems.FLEX_START);
            flexboxLayout.addView(beatButton);
        }
        CategoryBottomSheetBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Apply and close are wired once, after the loop, so they work with no beats too.
        binding2.applyButton.setOnClickListener(new ApplySelectionListener(this, selection));
        CategoryBottomSheetBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.closeButton.setOnClickListener(new DismissSheetListener(this));
        CategoryBottomSheetBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding4.getRoot();
    }

    /**
     * The fragment manager's form, when it recreates the sheet: no beats, nothing selected.
     */
    public CategoryBottomSheetFragment() {
        this(CollectionsKt.emptyList(), null);
    }

    /**
     * beats must not be null. selectedBeats may be null, meaning nothing is preselected. Both
     * lists are stored as given.
     */
    public CategoryBottomSheetFragment(List<Beat> beats, List<Beat> selectedBeats) {
        Intrinsics.checkNotNullParameter(beats, "beats");
        this.beats = beats;
        this.selectedBeats = selectedBeats;
    }
}
