/*
 * Connects the registration form's rows to a RegistrationViewModel in both directions. Setting
 * viewModel copies each string flow into its field, registers a watcher that writes every edit
 * back, and starts two coroutines in the view model's scope for the site language and a detected
 * country. Setting user pre-fills account and name fields; once viewModel is set, those edits
 * reach it through the watchers.
 */
package ch.dorbero.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.R
import ch.dorbero.android.login.viewmodel.RegistrationViewModel
import ch.dorbero.android.profile.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

class FragmentRegistrationBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * The !! throws during construction if the layout has no toolbar.
     */
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    @JvmField val registrationSocialLogin = RegistrationRowSocialBinding(component, root.findViewById(R.id.registration_social_login))
    @JvmField val registrationProfilePicture = RegistrationRowProfilePictureBinding.bind(root.findViewById(R.id.registration_profile_picture))
    @JvmField val registrationAccountInformation =
        RegistrationRowAccountInformationBinding(component, root.findViewById(R.id.registration_account_information))
    @JvmField val registrationPersonalInformation =
        RegistrationRowPersonalInformationBinding(component, root.findViewById(R.id.registration_personal_information))
    @JvmField val registrationLocation = RegistrationRowContactInformationBinding(component, root.findViewById(R.id.registration_location))
    @JvmField val registrationTerms = RegistrationRowRegisterBinding(component, root.findViewById(R.id.registration_terms))

    /** Each field writes what the user types into the view model's value of it; the language shows the chosen site's by name. */
    var viewModel: RegistrationViewModel? = null
        set(value) {
            // Assigning null returns before storing, so the previous view model stays.
            field = value ?: return
            bind(registrationAccountInformation.registrationEtUsername, value.username)
            bind(registrationAccountInformation.registrationEtEmail, value.emailAddress)
            bind(registrationAccountInformation.registrationEtPassword, value.password)
            bind(registrationAccountInformation.registrationEtPasswordConfirmation, value.passwordRepeat)
            bind(registrationPersonalInformation.registrationEtFirstname, value.givenname)
            bind(registrationPersonalInformation.registrationEtLastname, value.surname)
            // The country is bound before the location collector starts, so a location written
            // into the field also flows into country and stops later locations from overwriting
            // it.
            bind(registrationLocation.registrationEtCountry, value.country)
            bind(registrationLocation.registrationEtCity, value.placeOfResidence)
            value.viewModelScope.launch {
                // Shows the language name in the site's own language, e.g. a locale of de gives
                // Deutsch; the collector runs as long as the view model's scope.
                value.selectedSite.collect { registrationLocation.registrationEtLanguage.setText(Locale(it.locale).getDisplayLanguage(Locale(it.locale)), false) }
            }
            value.viewModelScope.launch {
                // Fills the country only while none is entered: with location Schweiz and an empty
                // country the field is set, its watcher stores Schweiz in country, and every later
                // location is then ignored.
                value.location.collect { if (it.isNotEmpty() && value.country.value.isEmpty()) registrationLocation.registrationEtCountry.setText(it) }
            }
        }

    /** The user whose data the form starts with (a social account's). */
    var user: User? = null
        set(value) {
            // A null user leaves the fields as they are.
            field = value ?: return
            registrationAccountInformation.registrationEtUsername.setText(value.username)
            registrationAccountInformation.registrationEtEmail.setText(value.emailAddress)
            registrationPersonalInformation.registrationEtFirstname.setText(value.givenname)
            registrationPersonalInformation.registrationEtLastname.setText(value.surname)
        }

    /**
     * Writes the flow's value into the field only when it differs, so binding again with the same
     * text keeps the user's cursor and selection.
     */
    private fun bind(input: EditText, value: MutableStateFlow<String>) {
        if (input.text.toString() != value.value) input.setText(value.value)
        input.doAfterTextChanged { value.value = it.toString() }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRegistrationBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_registration, parent, attachToParent, null)
    }
}
