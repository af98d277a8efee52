/*
 * Gives typed access to the registration form's first-name and last-name inputs. They are found
 * once by id in an inflated root that callers pass to the constructor, since there is no inflate
 * or bind factory.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.dorbero.android.R;

public class RegistrationRowPersonalInformationBinding extends ViewDataBinding {
    public final EditText registrationEtFirstname;
    public final EditText registrationEtLastname;

    public RegistrationRowPersonalInformationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        registrationEtFirstname = root.findViewById(R.id.registration_et_firstname);
        registrationEtLastname = root.findViewById(R.id.registration_et_lastname);
    }
}
