/*
 * Holds the yes and no buttons of the onboarding step about briefing push notifications, found
 * once in the constructor; no click handling is set here, so the caller decides what each answer
 * does.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class FragmentOnboardingBriefingPushNotificationBinding extends ViewDataBinding {
    public final Button onboardingPushYes;
    public final Button onboardingPushNo;

    public FragmentOnboardingBriefingPushNotificationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        onboardingPushYes = root.findViewById(R.id.onboarding_push_yes);
        onboardingPushNo = root.findViewById(R.id.onboarding_push_no);
    }

    public static FragmentOnboardingBriefingPushNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Builds the view from fragment_onboarding_briefing_push_notification through
        // DataBindingUtil, with no binding component.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_briefing_push_notification, parent, attachToParent, null);
    }
}
