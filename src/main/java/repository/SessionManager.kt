/*
 * The session lives in SettingsRepository's auth token, which start writes from the login's jwt
 * and isLoggedIn reads. The user itself goes to its own preferences file.
 */
package repository

import android.content.Context
import androidx.core.content.edit
import ch.dorbero.android.login.model.LoginResponse
import ch.dorbero.android.profile.model.User
import com.google.gson.Gson
import tracking.Tracker

/** The logged-in user's session: the back end's token, which the app's HTTP client sends, and the user the debates read. */
class SessionManager(private val settingsRepository: SettingsRepository, private val tracker: Tracker) {

    fun isLoggedIn(): Boolean = settingsRepository.authToken() != null

    /** Keeps the session of a successful login. */
    fun start(response: LoginResponse) = settingsRepository.saveAuthToken(response.jwt)

    /** Keeps the logged-in [user] (null at logout) in preferences "profile", key "user", and on the tracker. */
    fun saveUser(user: User?) = tracker.context.getSharedPreferences("profile", Context.MODE_PRIVATE).edit {
        // The tracker gets the user inside the edit block, before the write is applied.
        tracker.user = user
        if (user == null) remove("user") else putString("user", Gson().toJson(user))
    }
}
