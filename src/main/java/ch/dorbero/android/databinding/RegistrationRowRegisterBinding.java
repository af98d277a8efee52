/*
 * Gives typed access to the registration form's last row: the consent checkbox, the requirements
 * text and the submit button. They are found once by id in an inflated root that callers pass to
 * the constructor; there is no factory method.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.dorbero.android.R;

public class RegistrationRowRegisterBinding extends ViewDataBinding {
    public final CheckBox registrationCbConsent;
    public final TextView registrationTvRequirements;
    public final Button registrationBtnSubmit;

    public RegistrationRowRegisterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        registrationCbConsent = root.findViewById(R.id.registration_cb_consent);
        registrationTvRequirements = root.findViewById(R.id.registration_tv_requirements);
        registrationBtnSubmit = root.findViewById(R.id.registration_btn_submit);
    }
}
