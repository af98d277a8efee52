/*
 * Gives typed access to the registration form's account section: username, e-mail, password and
 * password confirmation, each with an input and an error label. The constructor finds all ten
 * views once by id in an already inflated root. There is no inflate or bind factory, so callers
 * construct the binding directly with a root they inflated.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.dorbero.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class RegistrationRowAccountInformationBinding extends ViewDataBinding {
    public final EditText registrationEtUsername;
    public final TextView registrationTvErrorlabelUsername;
    public final EditText registrationEtEmail;
    public final TextView registrationTvErrorlabelEmail;
    /**
     * Only the two password fields come with a TextInputLayout. Username and e-mail have just the
     * EditText and the label.
     */
    public final TextInputLayout registrationTilPassword;
    public final EditText registrationEtPassword;
    public final TextView registrationTvErrorlabelPassword;
    public final TextInputLayout registrationTilPasswordConfirmation;
    public final EditText registrationEtPasswordConfirmation;
    public final TextView registrationTvErrorlabelPasswordConfirmation;

    public RegistrationRowAccountInformationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        registrationEtUsername = root.findViewById(R.id.registration_et_username);
        // Uses the same R.id constants as the profile update row's error labels, so a change to
        // these ids affects both bindings.
        registrationTvErrorlabelUsername = root.findViewById(R.id.registration_tv_errorlabel_username);
        registrationEtEmail = root.findViewById(R.id.registration_et_email);
        registrationTvErrorlabelEmail = root.findViewById(R.id.registration_tv_errorlabel_email);
        registrationTilPassword = root.findViewById(R.id.registration_til_password);
        registrationEtPassword = root.findViewById(R.id.registration_et_password);
        registrationTvErrorlabelPassword = root.findViewById(R.id.registration_tv_errorlabel_password);
        registrationTilPasswordConfirmation = root.findViewById(R.id.registration_til_password_confirmation);
        registrationEtPasswordConfirmation = root.findViewById(R.id.registration_et_password_confirmation);
        registrationTvErrorlabelPasswordConfirmation = root.findViewById(R.id.registration_tv_errorlabel_password_confirmation);
    }
}
