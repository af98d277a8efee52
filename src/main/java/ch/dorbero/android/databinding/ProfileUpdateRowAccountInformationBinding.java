/*
 * Gives typed access to the profile update row for account details: a username input and an e-mail
 * input, each paired with its error label. The constructor finds the four views once by id.
 * inflate delegates to DataBindingUtil with no binding component.
 */
package ch.dorbero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.R;

public class ProfileUpdateRowAccountInformationBinding extends ViewDataBinding {
    public final EditText usernameInput;
    /**
     * This row looks up its error labels with the same R.id constants as the registration account
     * row, so both layouts must use those ids.
     */
    public final TextView registrationTvErrorlabelUsername;
    public final EditText emailInput;
    public final TextView registrationTvErrorlabelEmail;

    public ProfileUpdateRowAccountInformationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        usernameInput = root.findViewById(R.id.username_input);
        registrationTvErrorlabelUsername = root.findViewById(R.id.registration_tv_errorlabel_username);
        emailInput = root.findViewById(R.id.email_input);
        registrationTvErrorlabelEmail = root.findViewById(R.id.registration_tv_errorlabel_email);
    }

    public static ProfileUpdateRowAccountInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.profile_update_row_account_information, parent, attachToParent, null);
    }
}
