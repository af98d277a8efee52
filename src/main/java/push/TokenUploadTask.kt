/*
 * A suspending function of a scope that uploads one token through the manager; the scope goes
 * unused and the result is dropped.
 */
package push

import kotlinx.coroutines.CoroutineScope

/** The upload of a new messaging token, as the messaging service launches it. */
class TokenUploadTask(
    private val manager: PushNotificationManager,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.uploadToken(token)
    }
}
