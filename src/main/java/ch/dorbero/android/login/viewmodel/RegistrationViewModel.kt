/*
 * Backs the sign-up form, whose screen binds its fields to the MutableStateFlows declared here.
 * Suspend functions the caller runs load the lookup data: country codes, activated sites and legal
 * links. loadLocation waits on countryCodes, so it only finishes once loadCountryCodes has
 * produced a result. onSignUpClicked checks consent, maps the chosen country label back to its
 * code and sends the form, with any socialUserData, to the repository. It reports field errors, a
 * message or completion through SharedFlows. A social sign-in is requested through signInRequests,
 * and the screen passes the resulting token to login, which stores socialUserData when the account
 * still has to be registered.
 */
package ch.dorbero.android.login.viewmodel

import account.LoginErrorCode
import account.ServerErrorCode
import account.SocialProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Application
import android.content.Intent
import android.net.Uri
import auth.RegistrationError
import ch.dorbero.android.MainActivity
import ch.dorbero.android.login.model.RegistrationModel
import common.ResourceError
import java.util.Locale
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewModelScope
import auth.LoginRepository
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.R
import ch.dorbero.android.login.model.CountryCodesResponse
import ch.dorbero.android.login.model.LoginResponse
import ch.dorbero.android.login.model.SocialUserData
import ch.dorbero.android.login.model.ValidationState
import ch.dorbero.android.more.model.NavigationLinkResponse
import ch.dorbero.android.onboarding.model.ActivatedSite
import com.lokalise.sdk.LokaliseResources
import common.Environment
import common.NeedsSocialRegistration
import common.RegistrationEmpty
import common.RegistrationFailure
import common.RegistrationResult
import common.Resource
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import network.CredentialsError
import network.EmptyResponse
import network.NetworkError
import network.ServerError
import repository.AccountRepository
import repository.RegistrationRepository
import repository.SessionManager
import repository.SiteRepository
import repository.NavigationLinkRepository
import repository.SettingsRepository
import tracking.EventType
import state.resourceStateFlow

class RegistrationViewModel(
    private var application: Application,
    private var loginRepository: LoginRepository,
    private var registrationRepository: RegistrationRepository,
    private var settingsRepository: SettingsRepository,
    private var sessionManager: SessionManager,
    private val environment: Environment,
    private val siteRepository: SiteRepository,
    private val navigationLinkRepository: NavigationLinkRepository,
    private val accountRepository: AccountRepository,
) : BaseViewModel(application, settingsRepository) {

    /**
     * This is null for a plain sign-up. login sets it on NeedsSocialRegistration, and
     * onSignUpClicked passes it to register.
     */
    var socialUserData: SocialUserData? = null
    /**
     * When it is set, a successful sign-up uploads this file as the new account's avatar.
     */
    var avatarFile: File? = null
    /**
     * Filled only by loadNavigationLink. While it is null, the data-policy and terms clicks do
     * nothing.
     */
    var navigationLink: NavigationLinkResponse? = null

    private val mutableRegistrationEvents = MutableSharedFlow<Resource<Boolean>>()
    val registrationEvents: SharedFlow<Resource<Boolean>> = mutableRegistrationEvents

    /**
     * Each social login emits Loading and then its outcome. A MutableSharedFlow() has no replay,
     * so values emitted while nobody collects are lost.
     */
    private val mutableRegistrationResult = MutableSharedFlow<RegistrationResult<LoginResponse>>()
    val registrationResult: SharedFlow<RegistrationResult<LoginResponse>> = mutableRegistrationResult

    /**
     * This is a StateFlow so that loadLocation and onSignUpClicked can read the latest country
     * codes at any time.
     */
    private val mutableCountryCodes: MutableStateFlow<Resource<CountryCodesResponse>> = resourceStateFlow()
    val countryCodes: StateFlow<Resource<CountryCodesResponse>> = mutableCountryCodes

    private val mutableActivatedSites: MutableStateFlow<Resource<List<ActivatedSite>>> = resourceStateFlow()
    val activatedSites: StateFlow<Resource<List<ActivatedSite>>> = mutableActivatedSites

    private val mutableInputText = MutableStateFlow("")
    val inputText: StateFlow<String> = mutableInputText

    /**
     * The selected site's locale is what the registration sends as the user's language.
     */
    val selectedSite = MutableStateFlow(ActivatedSite.default())
    val avatarUri = MutableStateFlow(Uri.EMPTY)

    /**
     * Every validation state starts as Empty.
     */
    var passwordValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableFirstNameValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableLastNameValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableBirthdayValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutablePhoneValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableZipValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableTermsValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var emailValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    var usernameValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var passwordConfirmationValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var countryValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    /** The form's values, as the user types them. */
    val username = MutableStateFlow("")
    val emailAddress = MutableStateFlow("")
    val password = MutableStateFlow("")
    val passwordRepeat = MutableStateFlow("")
    val givenname = MutableStateFlow("")
    val surname = MutableStateFlow("")
    /**
     * Holds the label the user sees, not the country's code, which onSignUpClicked looks up.
     */
    val country = MutableStateFlow("")
    val placeOfResidence = MutableStateFlow("")
    val consent = MutableStateFlow(false)

    /** The device's country, the country field's first value. */
    val location = MutableStateFlow("")

    /**
     * Carries RegistrationError.fields, which map form fields to their error texts.
     */
    private val mutableRegistrationErrors = MutableSharedFlow<Map<String, String>>()
    val registrationErrors: SharedFlow<Map<String, String>> = mutableRegistrationErrors

    /**
     * Carries the missing-consent text or a registration or login failure message.
     */
    private val mutableErrorMessage = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = mutableErrorMessage

    /**
     * Emitted once a sign-up has ended without a field error or failure.
     */
    private val mutableRegistrationCompleted = MutableSharedFlow<Unit>()
    val registrationCompleted: SharedFlow<Unit> = mutableRegistrationCompleted

    /** The social providers whose sign-in the user asked for; the screen starts it. */
    private val mutableSignInRequests = MutableSharedFlow<SocialProvider>()
    val signInRequests: SharedFlow<SocialProvider> = mutableSignInRequests

    var mainActivity: MainActivity?
        get() = navigator as? MainActivity
        set(value) {
            navigator = value
        }

    override fun getSettingsRepository() = settingsRepository

    /** The data-protection and terms-of-use links of the user's segment. */
    suspend fun loadNavigationLink() {
        (navigationLinkRepository.getLink(currentSegment()) as? ApiResult.Success)?.let { navigationLink = it.value }
    }

    /**
     * Loading is set first, and loadLocation's wait skips it.
     */
    suspend fun loadCountryCodes() {
        mutableCountryCodes.value = Resource.Loading()
        // The codes are requested for the current locale, so their labels follow the app's
        // language.
        mutableCountryCodes.value = registrationRepository.countryCodes(currentLocale()).toResource(application)
    }

    /** The languages (activated sites) the user can register with. */
    suspend fun loadLanguages() {
        // Each emitted list replaces the current one. collect suspends until the sites flow
        // completes, so anything after this call in the same coroutine waits that long.
        siteRepository.activatedSites().collect { mutableActivatedSites.value = Resource.Success(it) }
    }

    /** Starts the country field at the device's country, once the country codes have loaded. */
    suspend fun loadLocation() {
        // Suspends until the first Success or error. On an error the cast gives null and nothing
        // changes.
        val codes = countryCodes.first { it is Resource.Success || it is ResourceError } as? Resource.Success
        // Matches the device's country against each entry's value. For example, with a device
        // country of "CH", an entry whose value is "CH" supplies its label.
        val label = codes?.data?.countryCodes?.firstOrNull { it.value == Locale.getDefault().country }?.label
        // Writes location, not country, and only while the user has not filled in the country.
        if (label != null && country.value.isEmpty()) location.value = label
    }

    /**
     * Both sign-up buttons only emit the provider. The screen collecting signInRequests starts the
     * actual sign-in and later calls login.
     */
    fun onGoogleSignUpClicked() = viewModelScope.launch { mutableSignInRequests.emit(SocialProvider.GOOGLE) }

    fun onFacebookSignUpClicked() = viewModelScope.launch { mutableSignInRequests.emit(SocialProvider.FACEBOOK) }

    fun onConsentChanged(checked: Boolean) {
        consent.value = checked
    }

    /**
     * Does nothing if the links are not loaded yet or lack this section. onTermsClicked behaves
     * the same way.
     */
    fun onDataPolicyClicked() {
        navigationLink?.dataProtection?.let { open(it.htmlDetailUrl) }
    }

    fun onTermsClicked() {
        navigationLink?.termsOfUse?.let { open(it.htmlDetailUrl) }
    }

    /**
     * Needs mainActivity to be set. Without it, no browser is opened.
     */
    private fun open(url: String) {
        mainActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Signs up with the form's values (a social sign-up with its account's token); a completed sign-up closes the screen. */
    fun onSignUpClicked() = viewModelScope.launch {
        // Consent is checked before anything else. Without it, a message is emitted and nothing is
        // sent.
        if (!consent.value) {
            mutableErrorMessage.emit(LokaliseResources(application).getString(R.string.registration_consentMissing))
            return@launch
        }
        // Empty when the country codes have not loaded successfully.
        val codes = (countryCodes.value as? Resource.Success)?.data?.countryCodes.orEmpty()
        // An unmatched country label sends an empty code. Text fields are trimmed, but both
        // passwords are sent as typed, so their spaces count.
        val model = RegistrationModel(
            codes.firstOrNull { it.label == country.value }?.value ?: "",
            emailAddress.value.trim(),
            givenname.value.trim(),
            selectedSite.value.locale,
            password.value,
            passwordRepeat.value,
            placeOfResidence.value.trim(),
            surname.value.trim(),
            username.value.trim(),
        )
        // With socialUserData set, the social account's token is sent along with the form.
        when (val result = registrationRepository.register(model, socialUserData)) {
            is RegistrationError -> mutableRegistrationErrors.emit(result.fields)
            is RegistrationFailure -> mutableErrorMessage.emit(result.message)
            else -> {
                // The picked avatar is uploaded in the new account's session, which ends with it.
                if (result is RegistrationResult.Success && avatarFile != null) {
                    sessionManager.start(result.data)
                    accountRepository.uploadAvatar(avatarFile!!)
                    settingsRepository.saveAuthToken(null)
                }
                // Completion is emitted for every outcome other than the two error types, whether
                // or not an avatar was uploaded.
                mutableRegistrationCompleted.emit(Unit)
            }
        }
    }

    fun login(provider: SocialProvider, token: String) = viewModelScope.launch {
        // Loading is emitted first so the screen can show progress during the login call.
        mutableRegistrationResult.emit(RegistrationResult.Loading())

        val result = loginRepository.login(provider.identifier, token)

        // A NetworkError gives the generic error text. A ServerError ignores the server's detail
        // and takes ServerErrorCode's message for a null code. Unlisted results become Idle.
        val registrationResult = when (result) {
            is ApiResult.Success ->
                RegistrationResult.Success(result.value)
            is EmptyResponse ->
                RegistrationEmpty<LoginResponse>()
            is NetworkError ->
                RegistrationFailure<LoginResponse>(LokaliseResources(application).getString(R.string.Error))
            is ServerError ->
                RegistrationFailure<LoginResponse>(ServerErrorCode.fromCode(null).message(application))
            is CredentialsError ->
                if (LoginErrorCode.fromCode(result.code) == LoginErrorCode.NOT_REGISTERED) {
                    // NOT_REGISTERED is the only credentials code that leads on to registration,
                    // carrying the login data the error returned.
                    NeedsSocialRegistration<LoginResponse>(result.data)
                } else {
                    // Every other credentials code is turned into its LoginErrorCode message.
                    RegistrationFailure<LoginResponse>(LoginErrorCode.fromCode(result.code).message(application))
                }
            else -> RegistrationResult.Idle<LoginResponse>()
        }

        // socialUserData is stored before the result is emitted, so collectors reacting to
        // NeedsSocialRegistration already find it set.
        if (registrationResult is NeedsSocialRegistration) {
            socialUserData = SocialUserData.fromLoginResponse(
                registrationResult.data,
                token,
                provider,
            )
        }

        mutableRegistrationResult.emit(registrationResult)

        // Unlike the login screen, this tracks every social login attempt, whatever its outcome.
        AnalyticsTracker.track(
            AnalyticsEvent.SocialLogin(provider),
            EventType.REGISTRATION,
            currentLocale,
        )
    }
}
