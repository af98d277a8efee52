/*
 * Push notification helpers over Firebase Messaging. The manager reads the stored token from
 * settings and subscribes to topics. The two listener classes log the end or failure of an
 * unsubscription, tagged with the caller's id, and then run the caller's callback.
 */
package notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import logging.logDebug
import repository.SettingsRepository

/** The push notifications' topics and this device's token. */
class NotificationManager(private val settingsRepository: SettingsRepository) {

    /**
     * The token comes from saved settings, not from Firebase, so it is null until something has
     * stored one.
     */
    fun token(): String? = settingsRepository.firebaseToken()

    /** Subscribes to [topic]; [onDone] runs once it is done. */
    fun subscribeToTopic(topic: String, onDone: (() -> Unit)?) {
        // onDone runs when the task completes, whether or not the subscription succeeded; only the
        // log shows the result.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                logDebug("subscribed to $topic: ${task.isSuccessful}")
                onDone?.invoke()
            }
    }
}

/** Logs the end of an unsubscription ([id] tells the caller's request), then runs [onDone]. */
class UnsubscribeCompleteListener(
    private val topic: String,
    private val onDone: (() -> Unit)?,
    private val id: Int,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // The log records success or failure, and onDone runs in both cases.
        logDebug("unsubscribed ($id) from $topic: ${task.isSuccessful}")
        onDone?.invoke()
    }
}

/** Logs a failed unsubscription, then runs [onFailed]. */
class UnsubscribeFailureListener(
    private val topic: String,
    private val onFailed: (() -> Unit)?,
    private val id: Int,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Logs the exception before running onFailed.
        logDebug("unsubscribing ($id) from $topic failed: $e")
        onFailed?.invoke()
    }
}
