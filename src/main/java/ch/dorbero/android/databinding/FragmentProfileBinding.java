/*
 * Holds every view of the profile screen so the fragment can switch between its states: a
 * logged-out container with login and register buttons, a logged-in container with user data and
 * account actions, a pending-moderation section with a count and an end button, and a moderation
 * code form. It also keeps the two notification switches and the profile view model. The binding
 * stores the view model but reads nothing from it and sets no listener, so showing the right
 * container and reacting to taps happen in the caller.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ch.dorbero.android.R;
import ch.dorbero.android.profile.viewmodel.ProfileViewModel;

public class FragmentProfileBinding extends ViewDataBinding {
    public final ProgressBar progress;
    public final LinearLayout loggedOutContainer;
    public final Button loginButton;
    public final Button registerButton;
    public final LinearLayout loggedInContainer;
    public final TextView usernameText;
    public final TextView emailText;
    public final Button editProfileButton;
    public final Button updatePasswordButton;
    public final Button userMessagesButton;
    public final LinearLayout pendingContainer;
    public final TextView commentsTitleText;
    public final TextView amountToModerateText;
    public final Button endModerationButton;
    public final Button settingsButton;
    public final Button logoutButton;
    public final LinearLayout moderationContainer;
    public final TextInputLayout moderationCodeLayout;
    public final EditText moderationCodeInput;
    public final Button moderationSubmitButton;
    public final SwitchCompat briefingSwitch;
    public final SwitchCompat userMessagesSwitch;
    private ProfileViewModel viewModel;

    public FragmentProfileBinding(DataBindingComponent component, View root) {
        // 0 local fields: no observer is registered, so containers and texts only change when the
        // caller sets them.
        super(component, root, 0);
        // Each lookup runs once; an id absent from fragment_profile leaves its final field null
        // for the life of the binding.
        progress = root.findViewById(R.id.progress);
        loggedOutContainer = root.findViewById(R.id.logged_out_container);
        loginButton = root.findViewById(R.id.login_button);
        registerButton = root.findViewById(R.id.register_button);
        loggedInContainer = root.findViewById(R.id.logged_in_container);
        usernameText = root.findViewById(R.id.username_text);
        emailText = root.findViewById(R.id.email_text);
        editProfileButton = root.findViewById(R.id.edit_profile_button);
        updatePasswordButton = root.findViewById(R.id.update_password_button);
        userMessagesButton = root.findViewById(R.id.user_messages_button);
        pendingContainer = root.findViewById(R.id.pending_container);
        commentsTitleText = root.findViewById(R.id.comments_title_text);
        amountToModerateText = root.findViewById(R.id.amount_to_moderate_text);
        endModerationButton = root.findViewById(R.id.end_moderation_button);
        settingsButton = root.findViewById(R.id.settings_button);
        logoutButton = root.findViewById(R.id.logout_button);
        moderationContainer = root.findViewById(R.id.moderation_container);
        moderationCodeLayout = root.findViewById(R.id.moderation_code_layout);
        moderationCodeInput = root.findViewById(R.id.moderation_code_input);
        moderationSubmitButton = root.findViewById(R.id.moderation_submit_button);
        briefingSwitch = root.findViewById(R.id.briefing_switch);
        userMessagesSwitch = root.findViewById(R.id.user_messages_switch);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing null here gives the binding no DataBindingComponent; the generic result is typed
        // by this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent, attachToParent, null);
    }

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        // Only stores the model; nothing is redrawn, so the caller refreshes the views after
        // setting it.
        this.viewModel = viewModel;
    }
}
