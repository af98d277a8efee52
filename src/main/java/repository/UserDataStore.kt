package repository

import network.ApiResult
import network.UserDataApi
import network.apiCall

/** The logged-in user's data kept on the back end. */
class UserDataStore(private val api: UserDataApi, private val settingsRepository: SettingsRepository) {

    /** Sends the chosen segment as the logged-in user's language; nothing is sent when logged out. */
    suspend fun syncLanguage(segment: String): ApiResult<Unit>? =
        if (settingsRepository.authToken() == null) null
        else apiCall(Unit::class.java) { api.updateLanguage(mapOf("segment" to segment)) }
}
