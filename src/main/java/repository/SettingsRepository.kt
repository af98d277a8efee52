/*
 * All values live in one preferences file, "dorbero_settings", and are read afresh on every call,
 * so a write is seen by the next read. Other repositories reach the same file through
 * sharedPreferences or preferences. Each setter uses edit, which applies its changes in the
 * background.
 */
package repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ch.dorbero.android.onboarding.model.ActivatedSite
import common.NextAction

/** The app's stored settings: next action, activated site, notification flags and tokens. */
class SettingsRepository(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("dorbero_settings", Context.MODE_PRIVATE)

    /**
     * An alias of sharedPreferences under the name that other repositories use.
     */
    val preferences: SharedPreferences get() = sharedPreferences

    /** Locale and segment of the activated site. */
    data class Settings(val locale: String, val segment: String)

    fun getSettings(): Settings = activatedSite().let { Settings(it.locale, it.segment) }

    /** The site the user chose, or the default site before a choice. */
    fun activatedSite(): ActivatedSite {
        // Each field falls back on its own, so a site with only a stored segment gets the default
        // topic and locale.
        val default = ActivatedSite.default()
        return ActivatedSite(
            sharedPreferences.getString(SITE_TOPIC, null) ?: default.briefingPushTopic,
            sharedPreferences.getString(SITE_LOCALE, null) ?: default.locale,
            sharedPreferences.getString(SITE_SEGMENT, null) ?: default.segment,
        )
    }

    fun setActivatedSite(site: ActivatedSite) = sharedPreferences.edit {
        putString(SITE_TOPIC, site.briefingPushTopic)
        putString(SITE_LOCALE, site.locale)
        putString(SITE_SEGMENT, site.segment)
    }

    /**
     * An unset value means ONBOARDING, and a stored name that NextAction lacks makes valueOf throw
     * IllegalArgumentException.
     */
    fun nextAction(): NextAction =
        NextAction.valueOf(sharedPreferences.getString(NEXT_ACTION, NextAction.ONBOARDING.name)!!)

    fun setNextAction(nextAction: NextAction) = sharedPreferences.edit { putString(NEXT_ACTION, nextAction.name) }

    /**
     * Off until the user turns it on; the same holds for the user messages flag.
     */
    fun isBriefingEnabled(): Boolean = sharedPreferences.getBoolean(BRIEFING_NOTIFICATION, false)

    fun setBriefingEnabled(enabled: Boolean) = sharedPreferences.edit { putBoolean(BRIEFING_NOTIFICATION, enabled) }

    fun isUserMessagesEnabled(): Boolean = sharedPreferences.getBoolean(USER_MESSAGES, false)

    fun setUserMessagesEnabled(enabled: Boolean) = sharedPreferences.edit { putBoolean(USER_MESSAGES, enabled) }

    fun firebaseToken(): String? = sharedPreferences.getString(FIREBASE_TOKEN, null)

    fun saveFirebaseToken(token: String) = sharedPreferences.edit { putString(FIREBASE_TOKEN, token) }

    /** The back end's session token of the logged-in user, or null when logged out. */
    fun authToken(): String? = sharedPreferences.getString(AUTH_TOKEN, null)

    fun saveAuthToken(token: String?) = sharedPreferences.edit {
        // Null removes the key, so authToken then returns null and DebateRepository.loginState
        // hears the change to this key.
        if (token == null) remove(AUTH_TOKEN) else putString(AUTH_TOKEN, token)
    }

    companion object {
        const val NEXT_ACTION = "next_action"
        const val BRIEFING_NOTIFICATION = "briefing_notification"
        const val USER_MESSAGES = "user_messages_notification"
        const val FIREBASE_TOKEN = "firebase_token"
        /**
         * Public because DebateRepository's listener compares changed keys with it.
         */
        const val AUTH_TOKEN = "auth_token"
        private const val SITE_TOPIC = "fb.topic"
        private const val SITE_LOCALE = "site_locale"
        private const val SITE_SEGMENT = "site_segment"
    }
}
