package repository

import androidx.core.content.edit
import ch.dorbero.android.login.model.LoginResponse
import network.AccountApi
import network.ApiResult
import network.EmptyResponse
import network.LanguageBody
import network.apiCall

/** The logged-in user's data kept on the device, and the language the back end has for the user. */
class UserDataStore(private val settingsRepository: SettingsRepository, private val api: AccountApi) {

    private val preferences get() = settingsRepository.sharedPreferences

    fun save(response: LoginResponse) = preferences.edit {
        putString(USERNAME, response.username)
        putString(EMAIL, response.emailAddress)
        remove(LANGUAGE)
    }

    fun username(): String? = preferences.getString(USERNAME, null)

    /** Tells the back end the logged-in user's language ([segment]) when it changed since the last time. */
    suspend fun syncLanguage(segment: String) {
        if (settingsRepository.authToken() == null || preferences.getString(LANGUAGE, null) == segment) return
        val result = apiCall(Unit::class.java) { api.language(LanguageBody(segment)) }
        if (result is EmptyResponse || result is ApiResult.Success) preferences.edit { putString(LANGUAGE, segment) }
    }

    companion object {
        const val USERNAME = "user_username"
        const val EMAIL = "user_email"
        const val LANGUAGE = "user_synced_language"
    }
}
