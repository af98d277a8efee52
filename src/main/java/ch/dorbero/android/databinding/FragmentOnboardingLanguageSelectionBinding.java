/*
 * Holds the onboarding step's radio group of sites and its next button; which site is checked is
 * read from onboardingSites by the caller, since this binding keeps no selection itself.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentOnboardingLanguageSelectionBinding extends ViewDataBinding {
    public final RadioGroup onboardingSites;
    public final Button onboardingNext;

    public FragmentOnboardingLanguageSelectionBinding(DataBindingComponent component, View root) {
        // 0 local fields, so checking a radio button changes nothing here until the caller reads
        // the group.
        super(component, root, 0);
        onboardingSites = root.findViewById(R.id.onboarding_sites);
        onboardingNext = root.findViewById(R.id.onboarding_next);
    }

    public static FragmentOnboardingLanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_language_selection, parent, attachToParent, null);
    }
}
