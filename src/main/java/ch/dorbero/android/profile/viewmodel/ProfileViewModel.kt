/*
 * Holds the profile screen's state and turns user actions into repository, settings and messaging
 * calls whose results land in state or shared flows the screen collects. initialize() loads the
 * navigation link, activated sites, briefing setting and, when logged in, the user. Notification
 * toggles write preferences, then subscribe, unsubscribe or register the device token. Moderation
 * keeps an entered code, validates it and publishes a pending-comment count. Logout and
 * endModeration both reset the badge count, and logout also resets the user state.
 */
package ch.dorbero.android.profile.viewmodel

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.login.model.ErrorResponse
import ch.dorbero.android.more.model.NavigationLinkResponse
import ch.dorbero.android.onboarding.model.ActivatedSite
import ch.dorbero.android.profile.interfaces.ProfileNavigator
import ch.dorbero.android.profile.model.User
import com.google.firebase.messaging.FirebaseMessaging
import common.EmailValidator
import common.Environment
import common.ErrorState
import common.LoginRequiredState
import common.Resource
import common.NetworkErrorState
import common.ResourceError
import common.UiState
import common.ValidationErrorState
import account.LoginErrorCode
import state.resourceStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.logDebug
import network.ApiError
import network.ApiResult
import notification.NotificationManager
import notification.UnsubscribeCompleteListener
import notification.UnsubscribeFailureListener
import repository.ModerationRepository
import repository.NavigationLinkRepository
import repository.SessionManager
import repository.SettingsRepository
import repository.SiteRepository
import screens.Screen
import tracking.AnalyticsTracker

class ProfileViewModel(
    private val application: Application,
    private val siteRepo: SiteRepository,
    private val authRepository: AuthRepository,
    val moderationRepository: ModerationRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val navigationLinkRepository: NavigationLinkRepository,
    settingsRepository: SettingsRepository,
    private val notificationManager: NotificationManager,
    private val sessionManager: SessionManager,
    private val environment: Environment
) : BaseViewModel(application, settingsRepository) {

    /**
     * Set only by initialize() when the link request succeeds; it stays null, or keeps its earlier
     * value, when the request fails.
     */
    var navigationLink: NavigationLinkResponse? = null

    private val _userFlow: MutableStateFlow<Resource<User>> = resourceStateFlow()
    val userFlow: StateFlow<Resource<User>> = _userFlow

    private val _textFlow: MutableStateFlow<Resource<String>> = resourceStateFlow()
    val textFlow: StateFlow<Resource<String>> = _textFlow

    private val _toggleEventsFlow =
        MutableSharedFlow<Resource<Boolean>>()
    val toggleEventsFlow: SharedFlow<Resource<Boolean>> = _toggleEventsFlow

    private val _moderationFlow: MutableStateFlow<Resource<Boolean>> = resourceStateFlow()
    val moderationFlow: StateFlow<Resource<Boolean>> = _moderationFlow

    private val _badgeCountFlow: MutableStateFlow<Resource<Int>> = resourceStateFlow()
    val badgeCountFlow: StateFlow<Resource<Int>> = _badgeCountFlow

    private val _errorFlow = MutableSharedFlow<Resource<ErrorResponse>>()
    val errorFlow: SharedFlow<Resource<ErrorResponse>> = _errorFlow

    private val _loginErrorFlow = MutableSharedFlow<Resource<ErrorResponse>>()
    val loginErrorFlow: SharedFlow<Resource<ErrorResponse>> = _loginErrorFlow

    /**
     * Starts from the saved briefing setting, and initialize() reads that setting again when the
     * screen starts.
     */
    private val _briefingFlow = MutableStateFlow(settingsRepository.isBriefingEnabled())
    val briefingFlow: StateFlow<Boolean> = _briefingFlow

    /**
     * Receives ErrorState from login(), LoginRequiredState when messages are toggled while logged
     * out, and Idle otherwise.
     */
    private val _userMessagesFlow: MutableStateFlow<Resource<Boolean>> = resourceStateFlow()
    val userMessagesFlow: StateFlow<Resource<Boolean>> = _userMessagesFlow

    private val _activatedSites: MutableStateFlow<Resource<List<ActivatedSite>>> = resourceStateFlow()
    val activatedSitesFlow: StateFlow<Resource<List<ActivatedSite>>> = _activatedSites

    private val _selectedSite = MutableStateFlow(ActivatedSite.default())

    /**
     * Entered code read by validateModerationCode(); a blank value is rejected without a request,
     * and a successful validation clears it.
     */
    var moderationCode: String = ""

    /**
     * Read from settings on each access, so it follows changes made elsewhere without being cached
     * here.
     */
    val activatedSite: ActivatedSite
        get() = settingsRepository.activatedSite()

    /**
     * Returns early when no token is saved, so no unregister call is made. The commit = true write
     * removes the saved token synchronously, and it only runs after unregisterToken returns.
     */
    suspend fun unregisterFirebaseToken() {
        settingsRepository.sharedPreferences.apply {
            val token = getString("firebase_token", null) ?: return
            authRepository.unregisterToken(token)
            edit(commit = true) {
                remove("firebase_token")
            }
        }
    }

    /**
     * Registers the Firebase [token] for the user's messages.
     */
    suspend fun login(token: String) {
        // A failed result is mapped by comparing its error string with each LoginErrorCode's code.
        // For example, an error equal to LOCKED.code shows LOCKED's localized message, while any
        // unknown code falls back to DEFAULT. Success resets the state to Idle.
        val result = authRepository.login(token)
        if (result is ApiError) {
            val error = when (result.error) {
                LoginErrorCode.BAD_CREDENTIALS.code -> LoginErrorCode.BAD_CREDENTIALS
                LoginErrorCode.LOCKED.code -> LoginErrorCode.LOCKED
                LoginErrorCode.NOT_ACTIVATED.code -> LoginErrorCode.NOT_ACTIVATED
                LoginErrorCode.NOT_LOGGED.code -> LoginErrorCode.NOT_LOGGED
                LoginErrorCode.NOT_REGISTERED.code -> LoginErrorCode.NOT_REGISTERED
                else -> {
                    LoginErrorCode.DEFAULT
                }
            }
            _userMessagesFlow.value = ErrorState(error.message(application))
            return
        }
        _userMessagesFlow.value = Resource.Idle()
    }

    /**
     * Starts independent coroutines, so the link, site list and briefing value may arrive in any
     * order. The selected site and the user request are started synchronously.
     */
    fun initialize() {
        viewModelScope.launch {
            val result =
                navigationLinkRepository.getLink(
                    currentSegment()
                )

            if (result is ApiResult.Success) {
                navigationLink = result.value
            }
        }
        viewModelScope.launch {
            // This collect keeps running for as long as viewModelScope lives, and each emitted
            // list replaces the previous Success value.
            siteRepo.activatedSites().collect {
                _activatedSites.value = Resource.Success(it)
            }
        }
        _selectedSite.value = settingsRepository.activatedSite()
        // Logged-out users get no user request, so userFlow keeps its initial state.
        if (isLoggedIn) {
            getUser()
        }
        viewModelScope.launch {
            _briefingFlow.value = settingsRepository.isBriefingEnabled()
        }
        viewModelScope.launch {
            _userMessagesFlow.value = Resource.Idle()
        }
    }

    /**
     * The navigator must be a ProfileNavigator, or the cast throws before anything is tracked.
     */
    fun openNotificationSettings() {
        (navigator as ProfileNavigator).navigateToNotificationSettings()

        Analytics.track(
            AnalyticsEvent.OpenNotificationSettings(),
            Screen.NOTIFICATION_SETTINGS,
            locale = currentLocale()
        )
    }

    /**
     * Preferences and topic subscriptions only change when the value differs from the saved one;
     * the analytics event is sent either way. The topic comes from "fb.topic", or else from the
     * site locale, so locale "de" gives "briefing_de".
     */
    fun setBriefingNotification(isEnabled: Boolean) {
        if (isEnabled != settingsRepository.isBriefingEnabled()) {
            settingsRepository.sharedPreferences.edit(commit = true) {
                putBoolean("briefing_notification", isEnabled)
            }
            // Enabling goes through notificationManager, while disabling calls FirebaseMessaging
            // directly with completion and failure listeners. Both branches build the topic name
            // the same way.
            if (isEnabled) {
                val topic = settingsRepository.sharedPreferences.getString(
                    "fb.topic",
                    null
                )
                notificationManager.subscribeToTopic(
                    topic ?: "briefing_${settingsRepository.activatedSite().locale}",
                    null
                )
            } else if (!isEnabled) {
                (settingsRepository.sharedPreferences.getString("fb.topic", null) ?: "briefing_${settingsRepository.activatedSite().locale}").let {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
                        .addOnCompleteListener(UnsubscribeCompleteListener(it, null, 1))
                        .addOnFailureListener(UnsubscribeFailureListener(it, null, 2))
                }
            }
        }
        Analytics.track(
            AnalyticsEvent.Briefing(isEnabled),
            Screen.PROFILE,
            locale = currentLocale()
        )
    }

    /**
     * The setting is saved even when logged out. Enabling fetches the current messaging token,
     * saves it and registers it through login(); disabling unregisters the saved token.
     */
    fun toggleUserMessagesNotification(isEnabled: Boolean) {
        settingsRepository.setUserMessagesEnabled(isEnabled)

        if (isLoggedIn) {
            if (isEnabled) {
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    if (null != it) {
                        settingsRepository.saveFirebaseToken(it)
                        viewModelScope.launch {
                            login(it)
                        }
                    }
                }
            } else {
                viewModelScope.launch {
                    unregisterFirebaseToken()
                }
            }
        } else {
            _userMessagesFlow.value = LoginRequiredState("")
        }
        // Idle is set right away, before the token request or login completes, so a later login
        // failure can still replace it with an error.
        if (isLoggedIn) _userMessagesFlow.value = Resource.Idle()

        Analytics.track(
            AnalyticsEvent.UserMessages(isEnabled),
            Screen.PROFILE,
            locale = currentLocale()
        )
    }

    /**
     * Publishes Loading first, then whatever toResource makes of the repository result, success or
     * error.
     */
    fun getUser() = viewModelScope.launch {
        _userFlow.value = Resource.Loading()
        val result = authRepository.getUser().toResource(application)
        _userFlow.value = result
    }

    /**
     * Returns false for a null user or a logged-out session, and otherwise decides from the email
     * address alone.
     */
    fun isModerationVisible(user: User?): Boolean {
        val isVisible = EmailValidator.isModerationEmail(user?.emailAddress ?: "")
        logDebug("Moderation is visible: $isVisible")
        return if (null != user && isLoggedIn)
            EmailValidator.isModerationEmail(user.emailAddress)
        else false
    }

    /**
     * Asks the auth repository on each read, so it reflects logins and logouts made after
     * construction.
     */
    val isLoggedIn: Boolean get() = authRepository.isLoggedIn()

    /**
     * Emits Loading, then either a ValidationErrorState for a blank code, with no request made, or
     * the mapped result of the code check.
     */
    fun validateModerationCode() = viewModelScope.launch {
        _moderationFlow.emit(Resource.Loading())
        if (moderationCode.isBlank()) {
            _moderationFlow.emit(ValidationErrorState("Empty"))
            return@launch
        }
        val result = moderationRepository.validateCode(moderationCode).toResource(application)
        // Only a successful check clears the code; on failure the entered code is kept for another
        // attempt.
        if (result is Resource.Success) {
            moderationCode = ""
        }
        _moderationFlow.emit(result)
    }

    /** Asks the back end how many comments wait for the moderation: the count reaches badgeCountFlow. */
    suspend fun refreshPendingComments() {
        val result = moderationRepository.pendingComments(currentSegment())
        // moderation may have ended while the request ran: then no count is shown
        if (!moderationRepository.isActive) return
        // Success shows totalSize as a count. Failures are split into network errors and other
        // errors, and a missing message becomes an empty string.
        _badgeCountFlow.value = when (result) {
            is ApiResult.Success -> UiState.Count(result.value.totalSize)
            else -> when (val error = result.toResource(application)) {
                is NetworkErrorState -> NetworkErrorState(error.message)
                else -> ErrorState((error as? ResourceError)?.message.orEmpty())
            }
        }
    }

    /** Ends the moderation: the code is asked again and no count is shown. */
    fun endModeration() {
        moderationRepository.endModeration()
        _badgeCountFlow.value = Resource.Idle()
        // Reloads the user after moderation ends.
        getUser()
    }

    /** Ends the session: this device gets no more of the user's messages, and moderation ends with it. */
    fun logout() = viewModelScope.launch {
        // The device token is unregistered first, while the auth token is still saved. Only then
        // are the auth token and the stored user cleared.
        unregisterFirebaseToken()
        settingsRepository.saveAuthToken(null)
        sessionManager.saveUser(null)
        moderationRepository.endModeration()
        _badgeCountFlow.value = Resource.Idle()
        _userFlow.value = Resource.Idle()
    }
}
