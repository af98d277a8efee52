/*
 * Runs the sign-up screen. onCreateView inflates the binding, starts the view model's loads, and
 * launches collectors on its flows, which fill the country and language dropdowns, show the
 * avatar, show server field errors and dialogs, and leave the screen once registration completes.
 * Every text change goes through one shared TextWatcher, which writes a ValidationState into the
 * view model; VisibilityCollector instances and the country collector turn those states into error
 * label visibility. onViewCreated then builds the error-key map and, if the arguments hold social
 * login data, prefills the form. Gallery picks flow from the avatar tap to an EasyImage picker,
 * then through onActivityResult to the view model's avatar file and URI.
 */
package ch.dorbero.android.login.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import account.SocialProvider as LoginProvider
import auth.RegistrationError

import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.login.model.CountryCode
import ch.dorbero.android.login.model.SocialUserData
import ch.dorbero.android.login.model.ValidationState
import ch.dorbero.android.login.viewmodel.RegistrationViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.lokalise.sdk.LokaliseResources
import common.Resource

import ch.dorbero.android.databinding.FragmentRegistrationBinding

import extensions.showAlertDialog
import extensions.trackScreen

import java.io.File
import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import logging.Logger

import loginui.BaseLoginFragment

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

import tracking.TrackingScreen

import validation.Validator

/**
 * The layout id goes to BaseLoginFragment, but onCreateView inflates its own binding and returns
 * that root as the view.
 */
class RegistrationFragment : BaseLoginFragment(R.layout.fragment_registration) {

    /**
     * Assigned at the start of onCreateView. The watcher, the collectors and the click handlers
     * all read it, so none of them may run before that.
     */
    private lateinit var binding: FragmentRegistrationBinding
    override val viewModel: RegistrationViewModel by viewModels()
    /**
     * Stays null until the avatar is tapped. onActivityResult calls it through ?., so a result
     * that arrives while it is null is ignored.
     */
    private var imagePicker: EasyImage? = null
    /**
     * Maps RegistrationError field keys to their error TextViews. It is assigned in onViewCreated,
     * and the registrationErrors collector reads it after the view is started.
     */
    private lateinit var errorLabels: Map<String, TextView>
    /**
     * Replaced on each countryCodes emission and empty until the first success. While it is empty,
     * any country text validates as Invalid.
     */
    private var countryCodes: List<CountryCode> = emptyList()

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * A single watcher serves every field. afterTextChanged receives only the Editable, so it
     * finds the source field by comparing against each field's editableText in three independent
     * when blocks.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(editable: Editable) {
            // A username is Valid at three or more characters: "ab" is Invalid and "abc" is Valid.
            when (editable) {
                binding.registrationAccountInformation.registrationEtUsername.editableText -> {
                    viewModel.usernameValidation.value =
                        if (editable.toString().length >= 3) ValidationState.Valid() else ValidationState.Invalid()
                }
                binding.registrationAccountInformation.registrationEtEmail.editableText -> {
                    viewModel.emailValidation.value =
                        if (Validator.isValidEmail(editable.toString())) ValidationState.Valid() else ValidationState.Invalid()
                }
            }
            when (editable) {
                binding.registrationAccountInformation.registrationEtPassword.editableText -> {
                    // The recursive call below passes the confirmation's Editable, so it goes
                    // through the confirmation branch of the second when block.
                    viewModel.passwordValidation.value =
                        if (Validator.isValidPassword(editable.toString())) ValidationState.Valid() else ValidationState.Invalid()
                    // A confirmation already checked is checked again against the new password.
                    if (viewModel.passwordConfirmationValidation.value !is ValidationState.Empty) afterTextChanged(binding.registrationAccountInformation.registrationEtPasswordConfirmation.editableText)
                }
                binding.registrationAccountInformation.registrationEtPasswordConfirmation.editableText -> {
                    // The confirmation is compared with the password field's current text. With
                    // password "abc1", a confirmation of "abc" is Invalid and "abc1" is Valid.
                    viewModel.passwordConfirmationValidation.value =
                        if (editable.toString() == binding.registrationAccountInformation.registrationEtPassword.text.toString()) ValidationState.Valid() else ValidationState.Invalid()
                }
            }
            when (editable) {
                binding.registrationLocation.registrationEtCountry.editableText -> {
                    // The text must equal a label exactly, case included. Partly typed text such
                    // as "Switz" stays Invalid until a full label is typed or picked from the
                    // dropdown.
                    viewModel.countryValidation.value =
                        if (countryCodes.map { it.label }.contains(editable.toString())) ValidationState.Valid() else ValidationState.Invalid()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        // The four loads run on viewModelScope, so they proceed independently of one another and
        // of the view's lifecycle. Their results reach the screen only through the flows collected
        // below.
        viewModel.viewModelScope.launch { viewModel.loadCountryCodes() }
        viewModel.viewModelScope.launch { viewModel.loadLanguages() }
        viewModel.viewModelScope.launch { viewModel.loadNavigationLink() }
        viewModel.viewModelScope.launch { viewModel.loadLocation() }
        // The selection starts from the settings' activated site. Picking an entry from the
        // language dropdown replaces it.
        viewModel.selectedSite.value = viewModel.getSettingsRepository().activatedSite()
        binding.viewModel = viewModel

        viewModel.mainActivity = requireActivity() as MainActivity
        // launchWhenStarted suspends each collector while the view is below STARTED, so no UI is
        // touched while stopped; each ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.countryCodes.collect {
                // Any emission that is not a Success, or that has no data, yields an empty list.
                // This empties the dropdown and makes every country entry Invalid.
                countryCodes = (it as? Resource.Success)?.data?.countryCodes.orEmpty()
                binding.registrationLocation.registrationEtCountry.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, countryCodes.map { it.label }))
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.activatedSites.collect {
                val sites = (it as? Resource.Success)?.data.orEmpty()
                binding.registrationLocation.registrationEtLanguage.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, sites.map { Locale(it.locale).getDisplayLanguage(Locale(it.locale)) }))
                // The position indexes the sites list from the same emission, which is also the
                // order the adapter was built in.
                binding.registrationLocation.registrationEtLanguage.setOnItemClickListener { _, _, position, _ -> viewModel.selectedSite.value = sites[position] }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.avatarUri.collect {
                // Uri.EMPTY leaves the current picture untouched. Any other URI, whether from the
                // gallery or a social profile, is displayed.
                if (it != Uri.EMPTY) binding.registrationProfilePicture.registrationIvProfilePicture.setImageURI(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each error whose key is in errorLabels sets that label's text and shows it. Keys not
            // in the map are dropped, and labels not mentioned keep their current state.
            viewModel.registrationErrors.collect { errors ->
                errors.forEach { (key, message) ->
                    errorLabels[key]?.apply {
                        text = message
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The country label follows the same rule as VisibilityCollector: only Invalid shows
            // it, and every other state hides it.
            viewModel.countryValidation.collect { state ->
                binding.registrationLocation.registrationTvErrorlabelCountry.visibility =
                    if (state is ValidationState.Invalid) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Every emitted message opens its own alert dialog.
            viewModel.errorMessage.collect { message -> showAlertDialog(message = message) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A completed registration closes this screen through back navigation.
            viewModel.registrationCompleted.collect { requireActivity().onBackPressed() }
        }
        setupObservers()
        setupToolbar(binding.toolbar)
        binding.toolbar.title = LokaliseResources(requireContext()).getString(R.string.SignUp)
        (activity as MainActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        viewModel.mainActivity = requireActivity() as MainActivity

        binding.registrationSocialLogin.registrationBtnGoogle.setOnClickListener { viewModel.onGoogleSignUpClicked() }
        binding.registrationSocialLogin.registrationBtnFacebook.setOnClickListener { viewModel.onFacebookSignUpClicked() }
        binding.registrationAccountInformation.registrationEtUsername.hint = LokaliseResources(requireContext()).getString(R.string.Username)
        binding.registrationAccountInformation.registrationEtEmail.hint = LokaliseResources(requireContext()).getString(R.string.Email)
        binding.registrationAccountInformation.registrationEtPassword.hint = LokaliseResources(requireContext()).getString(R.string.PasswordPlaceholder)
        binding.registrationAccountInformation.registrationEtPasswordConfirmation.hint = LokaliseResources(requireContext()).getString(R.string.registration_confirmPassword)
        binding.registrationProfilePicture.registrationIvProfilePicture.setOnClickListener {
            // Each tap builds a new picker and replaces the old one, so onActivityResult hands the
            // result to the most recent picker.
            imagePicker = EasyImage.Builder(requireContext()).build().also { it.openGallery(this) }
        }

        // Each ValidationState flow controls one error label through a VisibilityCollector.
        setupBindingforView(viewModel.usernameValidation, binding.registrationAccountInformation.registrationTvErrorlabelUsername)
        setupBindingforView(viewModel.emailValidation, binding.registrationAccountInformation.registrationTvErrorlabelEmail)
        setupBindingforView(viewModel.passwordValidation, binding.registrationAccountInformation.registrationTvErrorlabelPassword)
        setupBindingforView(viewModel.passwordConfirmationValidation, binding.registrationAccountInformation.registrationTvErrorlabelPasswordConfirmation)
        binding.registrationAccountInformation.registrationEtUsername.addTextChangedListener(textWatcher)
        binding.registrationAccountInformation.registrationEtEmail.addTextChangedListener(textWatcher)
        binding.registrationAccountInformation.registrationEtPassword.addTextChangedListener(textWatcher)
        binding.registrationAccountInformation.registrationEtPasswordConfirmation.addTextChangedListener(textWatcher)
        binding.registrationPersonalInformation.registrationEtFirstname.addTextChangedListener(textWatcher)
        binding.registrationPersonalInformation.registrationEtLastname.addTextChangedListener(textWatcher)
        binding.registrationLocation.registrationEtCountry.addTextChangedListener(textWatcher)

        // The requirements text gets two clickable regions. Each is found by searching for the
        // localized data-protection and terms strings inside it.
        val spannable = SpannableString.valueOf(LokaliseResources(requireContext())
            .getText(R.string.RegistrationRequirements))
        val promptPolicy = LokaliseResources(requireContext()).getString(R.string.DataProtection)
        val indexPolicy = spannable.indexOf(promptPolicy)
        // The end is the index plus the length, which setSpan treats as exclusive. A match at
        // index 10 with length 5 covers characters 10 to 14. rangePolicy.last is that end value.
        val rangePolicy = IntRange(indexPolicy, indexPolicy + promptPolicy.length)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = viewModel.onDataPolicyClicked()
        }, rangePolicy.first, rangePolicy.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val promptTerms = LokaliseResources(requireContext()).getString(R.string.TermsOfUse)
        val indexTerms = spannable.indexOf(promptTerms)
        val rangeTerms = IntRange(indexTerms, indexTerms + promptTerms.length)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = viewModel.onTermsClicked()
        }, rangeTerms.first, rangeTerms.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        binding.registrationTerms.registrationTvRequirements.apply {
            text = spannable
            movementMethod = LinkMovementMethod()
        }
        binding.registrationTerms.registrationBtnSubmit.setOnClickListener { viewModel.onSignUpClicked() }
        // Every toggle forwards the new checked state to the view model.
        binding.registrationTerms.registrationCbConsent.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onConsentChanged(isChecked)
        }

        binding.registrationPersonalInformation.registrationEtFirstname.hint = LokaliseResources(requireContext()).getString(R.string.FirstNamePlaceholder)
        binding.registrationPersonalInformation.registrationEtLastname.hint = LokaliseResources(requireContext()).getString(R.string.LastNamePlaceholder)
        binding.registrationLocation.registrationTilCountry.hint = LokaliseResources(requireContext()).getString(R.string.CountryPlaceholder)
        binding.registrationLocation.registrationTilCity.hint = LokaliseResources(requireContext()).getString(R.string.CityPlaceholder)
        binding.registrationLocation.registrationTilLanguage.hint = LokaliseResources(requireContext()).getString(R.string.settings_preferences_selectAppLanguages)

        trackScreen(screen = TrackingScreen.REGISTRATION)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker decodes the result into media files and calls onMediaFilesPicked only when a
        // pick succeeded.
        imagePicker?.handleActivityResult(
                requestCode,
                resultCode,
                data,
                this.requireActivity(),
                object : DefaultCallback() {
                    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>,
                                                    source: MediaSource,
                    ) {
                        // Only the first picked file is used, even if several come back.
                        val file: File = imageFiles.first().file
                        // Both the file and its URI go to the view model. The avatarUri collector
                        // in onCreateView then shows the image.
                        viewModel.avatarFile = file
                        viewModel.avatarUri.value = Uri.fromFile(file)
                    }
                })
    }

    /**
     * Collection is tied to viewLifecycleOwner, so this may only be called once the view's
     * lifecycle exists. It pauses below STARTED and ends when the view is destroyed.
     */
    fun setupBindingforView(flowVariable: MutableStateFlow<ValidationState>, view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            flowVariable.collect(VisibilityCollector(view))
        }
    }

    override fun handleGoogleSignIn(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in task failed. The catch below logs its
            // status code and shows a generic error dialog.
            val account = task.getResult(ApiException::class.java)
            viewModel.login(LoginProvider.GOOGLE, account!!.idToken!!)
        } catch (e: ApiException) {
            Logger.error("status code " + e.statusCode)
            val errorText = getString(R.string.Error)
            showAlertDialog(message = errorText)
        }
    }

    private fun populateSocialData() {
        // binding.user receives the social data converted by toUser, which the layout binds to
        // prefill the form.
        viewModel.socialUserData?.let { binding.user = it.toUser() }
        // A null or blank image link leaves the avatar unchanged. Otherwise the URI is stored and
        // Glide loads the image.
        viewModel.socialUserData?.imageLink?.takeIf { it.isNotBlank() }
            ?.apply {
                viewModel.avatarUri.value = Uri.parse(this)
                Glide.with(requireView())
                    .load(this)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(150)))
                    .into(binding.registrationProfilePicture.registrationIvProfilePicture)
            }
        // A social sign-up shows neither password field.
        binding.registrationAccountInformation.registrationTilPassword.visibility = View.GONE
        binding.registrationAccountInformation.registrationTilPasswordConfirmation.visibility = View.GONE
    }

    // Takes over the data of a social login passed in the arguments
    private fun takeOverSocialUserData() {
        arguments?.run {
            (getParcelable("social_user_data") as SocialUserData?)?.let {
                // A non-null link is stored even when it is blank. populateSocialData stores it
                // again only when it is not blank.
                it.imageLink?.let { imageLink -> viewModel.avatarUri.value = Uri.parse(imageLink) }
                viewModel.socialUserData = it
                populateSocialData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys come from RegistrationError.Field. This map decides which server errors can be
        // shown at all.
        errorLabels = mapOf(
            RegistrationError.Field.EMAIL.key to binding.registrationAccountInformation.registrationTvErrorlabelEmail,
            RegistrationError.Field.COUNTRYCODE.key to binding.registrationLocation.registrationTvErrorlabelCountry,
            RegistrationError.Field.USERNAME.key to binding.registrationAccountInformation.registrationTvErrorlabelUsername,
            RegistrationError.Field.INVALID_PASSWORD.key to binding.registrationAccountInformation.registrationTvErrorlabelPassword,
            RegistrationError.Field.PASSWORD_MISMATCH.key to binding.registrationAccountInformation.registrationTvErrorlabelPasswordConfirmation
        )
        // Runs after binding and errorLabels exist, because populateSocialData writes to binding
        // and requireView() needs the created view.
        takeOverSocialUserData()
    }

    /**
     * Turns each ValidationState into the label's visibility: Invalid shows it, and any other
     * state hides it.
     */
    private class VisibilityCollector(
        private val view: View,
    ) : FlowCollector<ValidationState> {
        override suspend fun emit(value: ValidationState) {
            view.visibility =
                if (value is ValidationState.Invalid) View.VISIBLE else View.GONE
        }
    }

}
