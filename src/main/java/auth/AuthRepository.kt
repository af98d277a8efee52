/*
 * Wraps the account API for the logged-in user. The login state comes from the session manager.
 * The user request and the push token's registration and removal are network calls, and apiCall
 * returns each one's outcome as an ApiResult read as the class given.
 */
package auth

import ch.dorbero.android.profile.model.User
import network.AccountApi
import network.ApiResult
import network.TokenBody
import network.apiCall
import repository.SessionManager

/** The logged-in user: whether there is one, its data, and the push token it receives its messages on. */
class AuthRepository(private val api: AccountApi, private val sessionManager: SessionManager) {

    fun isLoggedIn(): Boolean = sessionManager.isLoggedIn()

    suspend fun getUser(): ApiResult<User> = apiCall(User::class.java) { api.user() }

    /** Registers the Firebase [token] with the back end for the logged-in user. */
    suspend fun login(token: String): ApiResult<Unit> = apiCall(Unit::class.java) { api.registerToken(TokenBody(token)) }

    suspend fun unregisterToken(token: String): ApiResult<Unit> = apiCall(Unit::class.java) { api.unregisterToken(token) }
}
