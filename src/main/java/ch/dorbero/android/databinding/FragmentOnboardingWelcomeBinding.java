/*
 * Holds the onboarding welcome page's title, description and welcome message texts plus its
 * continue button, each looked up once by id. The texts are not filled and the button not wired
 * here; the caller sets both after inflate.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentOnboardingWelcomeBinding extends ViewDataBinding {
    public final TextView onboardingTitle;
    public final TextView onboardingDescription;
    public final TextView onboardingWelcomeMessage;
    public final Button onboardingContinue;

    public FragmentOnboardingWelcomeBinding(DataBindingComponent component, View root) {
        // With no observed fields, changes elsewhere never reach these views unless the caller
        // sets them.
        super(component, root, 0);
        onboardingTitle = root.findViewById(R.id.onboarding_title);
        onboardingDescription = root.findViewById(R.id.onboarding_description);
        onboardingWelcomeMessage = root.findViewById(R.id.onboarding_welcome_message);
        onboardingContinue = root.findViewById(R.id.onboarding_continue);
    }

    public static FragmentOnboardingWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_welcome, parent, attachToParent, null);
    }
}
