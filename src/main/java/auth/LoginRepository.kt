/*
 * Both login calls pass their ApiResult through started before returning it, so every successful
 * login opens a session and stores the user. The reset request bypasses it and touches no session.
 */
package auth

import ch.dorbero.android.login.model.LoginResponse
import ch.dorbero.android.profile.model.User
import network.AccountApi
import network.ApiResult
import network.Credentials
import network.ResetRequest
import network.TokenBody
import network.apiCall
import repository.SessionManager

/** Logs in by password or social token (keeping the session of a successful login) and asks for password resets. */
class LoginRepository(private val api: AccountApi, private val sessionManager: SessionManager) {

    /** Logs in with the token a social [provider] (its identifier) handed out. */
    suspend fun login(provider: String, token: String): ApiResult<LoginResponse> =
        started(apiCall(LoginResponse::class.java) { api.socialLogin(provider, TokenBody(token)) })

    /** Logs in with a user name or e-mail address and a password. */
    suspend fun passwordLogin(username: String, password: String): ApiResult<LoginResponse> =
        started(apiCall(LoginResponse::class.java) { api.login(Credentials(username, password)) })

    suspend fun resetPassword(emailAddress: String): ApiResult<Unit> =
        apiCall(Unit::class.java) { api.resetPassword(ResetRequest(emailAddress)) }

    /**
     * A failed login is returned as it is, with no session started.
     */
    private suspend fun started(result: ApiResult<LoginResponse>) = result.also {
        if (it is ApiResult.Success) {
            sessionManager.start(it.value)
            // The user is asked for only after start. If that request fails, as? yields null and
            // null is saved, yet the login still returns its success.
            sessionManager.saveUser((apiCall(User::class.java) { api.user() } as? ApiResult.Success)?.value)
        }
    }
}
