/*
 * Keeps the moderation token, the jwt returned for a validated code, in the settings preferences.
 * isActive and pendingComments read it, and endModeration removes it.
 */
package repository

import androidx.core.content.edit
import ch.dorbero.android.moderation.models.ModerationResponse
import ch.dorbero.android.moderation.models.PendingDebateResponse
import network.ApiResult
import network.ModerationCode
import network.UserApi
import network.apiCall

/** Moderation by the logged-in user: active once the back end accepted a code, until it is ended. */
class ModerationRepository(private val api: UserApi, private val settingsRepository: SettingsRepository) {

    private val preferences get() = settingsRepository.sharedPreferences

    /**
     * Reads the preferences on each access, so it follows endModeration at once.
     */
    val isActive: Boolean get() = token() != null

    fun token(): String? = preferences.getString(MODERATION_TOKEN, null)

    /** Asks the back end whether [code] is right; a right one starts the moderation. */
    suspend fun validateCode(code: String): ApiResult<Boolean> =
        when (val result = apiCall(ModerationResponse::class.java) { api.validateModerationCode(ModerationCode(code)) }) {
            is ApiResult.Success -> {
                // A success with a null jwt stores null, which removes the key: the result is
                // Success(false), and moderation is off afterwards.
                preferences.edit { putString(MODERATION_TOKEN, result.value.jwt) }
                ApiResult.Success(result.value.jwt != null)
            }
            else -> @Suppress("UNCHECKED_CAST") (result as ApiResult<Boolean>)
        }

    fun endModeration() = preferences.edit { remove(MODERATION_TOKEN) }

    /**
     * The stored token goes along with the segment and is not checked here.
     */
    suspend fun pendingComments(segment: String): ApiResult<PendingDebateResponse> =
        apiCall(PendingDebateResponse::class.java) { api.pendingComments(token().orEmpty(), segment) }

    companion object {
        const val MODERATION_TOKEN = "moderation_token"
    }
}
