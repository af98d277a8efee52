/*
 * Sets up the user posts notification channel and uploads the messaging token through PushApi, but
 * only while SettingsRepository holds an auth token.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import ch.dorbero.android.R
import logging.logDebug
import network.ApiResult
import network.apiCall
import repository.SettingsRepository

/**
 * Push notifications: the channel they are posted on, and the token the back end sends them to.
 * [api] is made at the first upload, so the app can make this object before it needs the back end.
 */
class PushNotificationManager(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    api: Lazy<PushApi>
) {

    /**
     * Delegating to the Lazy builds the PushApi at its first use, which happens inside
     * uploadToken.
     */
    private val api by api

    /** Creates the channel of the users' posts where it is missing. */
    fun createChannel() {
        val manager = NotificationManagerCompat.from(context)
        // Channels exist only from Android O, so older versions skip this, and an existing channel
        // is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_USER_POSTS) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_USER_POSTS,
                    context.getString(R.string.push_channel_user_posts),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    /** Hands [token] to the back end for the logged-in user; with nobody logged in, nothing is sent. */
    suspend fun uploadToken(token: String): ApiResult<Unit>? {
        if (settingsRepository.authToken() == null) {
            logDebug("no user logged in: token kept back")
            // Null means nothing was sent, unlike an ApiResult for a failed call; the token is not
            // kept here.
            return null
        }
        val result = apiCall(Unit::class.java) { api.uploadToken(PushToken(token)) }
        logDebug("token upload: $result")
        return result
    }

    companion object {
        /**
         * The channel id that posted notifications must name to land on this channel.
         */
        const val CHANNEL_USER_POSTS = "user_posts"
    }
}
