/*
 * Gives typed access to the registration form's contact section: country, city and language, each
 * an input with a TextInputLayout. Country and language are AutoCompleteTextViews, so each can
 * take a suggestion adapter. The constructor finds the seven views once by id in an inflated root,
 * and callers construct the binding directly.
 */
package ch.dorbero.android.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.dorbero.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class RegistrationRowContactInformationBinding extends ViewDataBinding {
    public final TextInputLayout registrationTilCountry;
    public final AutoCompleteTextView registrationEtCountry;
    /**
     * The only error label in this section; city and language have no label of their own here.
     */
    public final TextView registrationTvErrorlabelCountry;
    public final TextInputLayout registrationTilCity;
    public final EditText registrationEtCity;
    public final TextInputLayout registrationTilLanguage;
    public final AutoCompleteTextView registrationEtLanguage;

    public RegistrationRowContactInformationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        registrationTilCountry = root.findViewById(R.id.registration_til_country);
        registrationEtCountry = root.findViewById(R.id.registration_et_country);
        registrationTvErrorlabelCountry = root.findViewById(R.id.registration_tv_errorlabel_country);
        registrationTilCity = root.findViewById(R.id.registration_til_city);
        registrationEtCity = root.findViewById(R.id.registration_et_city);
        registrationTilLanguage = root.findViewById(R.id.registration_til_language);
        registrationEtLanguage = root.findViewById(R.id.registration_et_language);
    }
}
