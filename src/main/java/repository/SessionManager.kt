package repository

import ch.dorbero.android.login.model.LoginResponse

/** The logged-in user's session: the back end's token (sent by the app's HTTP client) and the user's data. */
class SessionManager(private val settingsRepository: SettingsRepository, private val userDataStore: UserDataStore) {

    fun isLoggedIn(): Boolean = settingsRepository.authToken() != null

    /** Keeps the session of a successful login. */
    fun start(response: LoginResponse) {
        settingsRepository.saveAuthToken(response.jwt)
        userDataStore.save(response)
    }
}
