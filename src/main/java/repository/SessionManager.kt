package repository

import ch.dorbero.android.login.model.LoginResponse

/** The logged-in user's session: the back end's token, which the app's HTTP client sends. */
class SessionManager(private val settingsRepository: SettingsRepository) {

    fun isLoggedIn(): Boolean = settingsRepository.authToken() != null

    /** Keeps the session of a successful login. */
    fun start(response: LoginResponse) = settingsRepository.saveAuthToken(response.jwt)
}
