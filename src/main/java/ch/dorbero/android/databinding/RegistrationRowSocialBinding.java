/*
 * Gives typed access to the registration form's two social sign-in buttons. They are found once by
 * id in an inflated root passed to the constructor.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.dorbero.android.R;

public class RegistrationRowSocialBinding extends ViewDataBinding {
    public final Button registrationBtnGoogle;
    public final Button registrationBtnFacebook;

    public RegistrationRowSocialBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        registrationBtnGoogle = root.findViewById(R.id.registration_btn_google);
        registrationBtnFacebook = root.findViewById(R.id.registration_btn_facebook);
    }
}
