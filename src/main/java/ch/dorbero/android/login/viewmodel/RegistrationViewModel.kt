package ch.dorbero.android.login.viewmodel

import account.LoginErrorCode
import account.ServerErrorCode
import account.SocialProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Application
import android.net.Uri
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
import repository.RegistrationRepository
import repository.SessionManager
import repository.SettingsRepository
import tracking.EventType
import util.mutableResourceFlow

/**
 * Holds the registration form state and repeats the social login, reporting through
 * RegistrationResult rather than Resource.
 */
internal class RegistrationViewModel(
    private var application: Application,
    private var loginRepository: LoginRepository,
    private var registrationRepository: RegistrationRepository,
    private var settingsRepository: SettingsRepository,
    private var sessionManager: SessionManager,
    private val environment: Environment,
) : BaseViewModel(application, settingsRepository) {

    /**
     * Filled by login when the social account is not yet registered.
     */
    var socialUserData: SocialUserData? = null
    var avatarFile: File? = null
    var navigationLink: NavigationLinkResponse? = null

    private val mutableRegistrationEvents = MutableSharedFlow<Resource<Boolean>>()
    val registrationEvents: SharedFlow<Resource<Boolean>> = mutableRegistrationEvents

    /**
     * Has no replay, so results emitted while nothing collects are dropped rather than delivered
     * later.
     */
    private val mutableRegistrationResult = MutableSharedFlow<RegistrationResult<LoginResponse>>()
    val registrationResult: SharedFlow<RegistrationResult<LoginResponse>> = mutableRegistrationResult

    private val mutableCountryCodes: MutableStateFlow<Resource<CountryCodesResponse>> = mutableResourceFlow()
    val countryCodes: StateFlow<Resource<CountryCodesResponse>> = mutableCountryCodes

    private val mutableActivatedSites: MutableStateFlow<Resource<List<ActivatedSite>>> = mutableResourceFlow()
    val activatedSites: StateFlow<Resource<List<ActivatedSite>>> = mutableActivatedSites

    private val mutableInputText = MutableStateFlow("")
    val inputText: StateFlow<String> = mutableInputText

    /**
     * Starts at the default site and the empty Uri until the user picks values.
     */
    val mutableSelectedSite = MutableStateFlow(ActivatedSite.default())
    val mutableAvatarUri = MutableStateFlow(Uri.EMPTY)

    /**
     * Every field validation starts Empty, so no error shows before input.
     */
    var mutablePasswordValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableFirstNameValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableLastNameValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableBirthdayValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutablePhoneValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableZipValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableTermsValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())
    var mutableEmailValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    override fun getSettingsRepository() = settingsRepository

    fun login(provider: SocialProvider, token: String) = viewModelScope.launch {
        mutableRegistrationResult.emit(RegistrationResult.Loading())

        val result = loginRepository.login(provider.identifier, token)

        // ServerError always takes its message from fromCode(null), so any server-sent code is
        // ignored. An ApiResult matching none of these branches becomes Idle.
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
                    // Not treated as a failure: the response data is kept so registration can
                    // continue with the social profile.
                    NeedsSocialRegistration<LoginResponse>(result.data)
                } else {
                    // Other credential codes show the message for that specific code.
                    RegistrationFailure<LoginResponse>(LoginErrorCode.fromCode(result.code).message(application))
                }
            else -> RegistrationResult.Idle<LoginResponse>()
        }

        // socialUserData is set before the result is emitted, so collectors reacting to
        // NeedsSocialRegistration find it populated.
        if (registrationResult is NeedsSocialRegistration) {
            socialUserData = SocialUserData.fromLoginResponse(
                registrationResult.data,
                token,
                provider,
            )
        }

        mutableRegistrationResult.emit(registrationResult)

        // Tracked for every outcome, failures included, unlike the login screen, which tracks only
        // success.
        AnalyticsTracker.track(
            AnalyticsEvent.SocialLogin(provider),
            EventType.REGISTRATION,
            currentLocale,
        )
    }
}
