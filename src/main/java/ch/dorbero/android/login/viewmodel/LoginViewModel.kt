/*
 * Runs the login screen's work in viewModelScope coroutines. Password and social logins first
 * publish Loading and then the converted repository result to loginResult. Password resets do the
 * same through resetState. navigateAfterLogin uses the navigator attached through mainActivity to
 * open either the briefing or the next screen. A social login that fails because the account is
 * not registered passes the provider's user data to the registration screen instead.
 */
package ch.dorbero.android.login.viewmodel

import account.LoginErrorCode
import account.SocialProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.viewModelScope
import auth.LoginRepository
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.login.model.LoginResponse
import ch.dorbero.android.login.model.SocialUserData
import account.ServerErrorCode
import ch.dorbero.android.MainActivity
import common.Environment
import common.ErrorState
import network.ApiError
import network.ApiResult
import network.EmptyResponse
import common.NextAction
import common.Resource
import common.ResourceError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.LoginNavigator
import repository.SessionManager
import repository.SettingsRepository
import tracking.EventType
import repository.UserDataStore
import state.resourceStateFlow

class LoginViewModel(
    private val application: Application,
    private val loginRepository: LoginRepository,
    private val userDataStore: UserDataStore,
    private val settingsRepository: SettingsRepository,
    private val sessionManager: SessionManager,
    private val environment: Environment,
) : BaseViewModel(application, settingsRepository) {

    /**
     * When true, navigateAfterLogin goes straight to the briefing and does not store a next
     * action.
     */
    var briefingRequested = false

    /**
     * Both login overloads write here, so it holds the outcome of whichever login finished last.
     */
    private val mutableLoginResult: MutableStateFlow<Resource<LoginResponse>> = resourceStateFlow()
    val loginResult: StateFlow<Resource<LoginResponse>> = mutableLoginResult

    private val mutableNavigationEvents = MutableSharedFlow<Resource<Boolean>>()
    val navigationEvents: SharedFlow<Resource<Boolean>> = mutableNavigationEvents

    override fun getSettingsRepository() = settingsRepository

    /** Set when the login is shown over another screen, which it closes once the user is logged in. */
    @JvmField
    var isModal = false

    /**
     * Reading gives the navigator only if it is a MainActivity. Writing stores any value, null
     * included, as the navigator, which the navigation calls cast to LoginNavigator.
     */
    var mainActivity: MainActivity?
        get() = navigator as? MainActivity
        set(value) {
            navigator = value
        }

    private val mutableResetState: MutableStateFlow<Resource<Unit>> = resourceStateFlow()
    val resetState: StateFlow<Resource<Unit>> = mutableResetState

    /** Logs in with the form's user name (or e-mail address) and password. */
    fun login(username: String, password: String) = viewModelScope.launch {
        // Loading is published before the suspending call so observers can show progress while it
        // runs.
        mutableLoginResult.value = Resource.Loading()
        mutableLoginResult.value = loginRepository.passwordLogin(username, password).toResource(application)
    }

    /** Asks the back end to send a password reset to [emailAddress]. */
    fun resetPassword(emailAddress: String) = viewModelScope.launch {
        mutableResetState.value = Resource.Loading()
        // A reset needs no body, so an empty response counts as success like a normal one. An
        // ApiError's error field is looked up in ServerErrorCode to build its message, and any
        // other result uses the generic conversion.
        mutableResetState.value = when (val result = loginRepository.resetPassword(emailAddress)) {
            is EmptyResponse, is ApiResult.Success -> Resource.Success(Unit)
            is ApiError -> ErrorState(ServerErrorCode.fromCode(result.error).message(application))
            else -> result.toResource(application)
        }
    }

    // Returns null when the briefing is requested but no login navigator is attached.
    fun navigateAfterLogin(): Unit? =
        if (briefingRequested) {
            (navigator as? LoginNavigator)?.navigateToBriefing()
        } else {
            // In this branch the briefing is not opened directly. It is stored as the next action,
            // and navigateToNext then runs.
            settingsRepository.setNextAction(NextAction.BRIEFING)
            (navigator as? LoginNavigator)?.navigateToNext()
            // This branch yields Unit even without a navigator, so only the briefing branch can
            // return null.
            Unit
        }

    /**
     * Social login: the provider's identifier and token go to the repository, and the result feeds
     * the same loginResult as password login.
     */
    fun login(provider: SocialProvider, token: String) = viewModelScope.launch {
        mutableLoginResult.value = Resource.Loading()

        val result = loginRepository.login(provider.identifier, token)

        val loginResponse = result.toResource(application)
        mutableLoginResult.value = loginResponse

        // Only a successful social login is tracked, tagged with the current locale.
        if (loginResponse is Resource.Success) {
            AnalyticsTracker.track(
                AnalyticsEvent.SocialLogin(provider),
                EventType.LOGIN,
                currentLocale,
            )
        } else if (loginResponse is ResourceError) {

            // The error message is compared with each code's code() value. For example, a message
            // equal to NOT_REGISTERED.code() selects NOT_REGISTERED, and any other message, null
            // included, becomes DEFAULT.
            val loginErrorCode = when (loginResponse.message) {
                LoginErrorCode.BAD_CREDENTIALS.code() -> LoginErrorCode.BAD_CREDENTIALS
                LoginErrorCode.LOCKED.code() -> LoginErrorCode.LOCKED
                LoginErrorCode.NOT_ACTIVATED.code() -> LoginErrorCode.NOT_ACTIVATED
                LoginErrorCode.NOT_LOGGED.code() -> LoginErrorCode.NOT_LOGGED
                LoginErrorCode.NOT_REGISTERED.code() -> LoginErrorCode.NOT_REGISTERED
                else -> LoginErrorCode.DEFAULT
            }

            // NOT_REGISTERED is the only code acted on here. Other errors stay in loginResult for
            // the screen to show.
            if (loginErrorCode == LoginErrorCode.NOT_REGISTERED) {
                // The error resource must carry login data here, since the not-null assertion
                // throws without it.
                val socialUserData = SocialUserData.fromLoginResponse(
                    loginResponse.data!!,
                    token,
                    provider,
                )
                (navigator as? LoginNavigator)?.navigateToRegistration(socialUserData)
            }
        }
    }
}
