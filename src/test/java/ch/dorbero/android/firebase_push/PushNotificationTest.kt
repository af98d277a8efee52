/*
 * Delivers push messages and new tokens to the app's messaging service under Robolectric and
 * checks the notification it posts, the screen its tap opens and the token it sends to the back
 * end. Each message is an intent built with the receive or new-token action and started on a fresh
 * service. Posted notifications are read from the notification manager's shadow, where each post
 * replaces the one before it under the same id.
 */
package ch.dorbero.android.firebase_push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import backend.PushRoutes
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import com.google.firebase.messaging.FirebaseMessagingService
import common.NextAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)

    private fun start(intent: Intent) {
        // Referencing the object runs its initializer before the service is built.
        AppTestSupport
        // Each call builds a new service, so no state carries over between pushes except what the
        // app keeps.
        Robolectric.buildService(DorbeRoMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun push(vararg entries: Pair<String, String>) =
        start(Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtras(bundleOf("gcm.n.e" to "1", *entries)))

    /**
     * Title, body and content URL make a push complete; the missing-part test removes or empties
     * each in turn.
     */
    private val complete = arrayOf(
        "gcm.n.title" to "New answer", "gcm.n.body" to "Anna answered you",
        "content" to "https://www.dorbero.ch/questionanswer/42"
    )

    @Test
    fun aPushIsPostedAndItsTapOpensTheDebate() {
        app.settingsRepository.setNextAction(NextAction.BRIEFING)
        push(*complete)

        // The channel is created on the first post, and the notification is posted under id 100.
        assertNotNull(manager.getNotificationChannel("user_posts"))
        val posted = notifications.getNotification(100)
        assertEquals("user_posts", posted.channelId)
        assertEquals("New answer", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Anna answered you", posted.extras.getString(Notification.EXTRA_TEXT))

        // Sending the content intent records the started activity on the application, from where
        // it is used to build the activity.
        posted.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, tap)
        // the debate screen is the debates area's: a plain fragment stands in for it here
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".DebateDetailFragment")) Fragment() else super.instantiate(loader, name)
        }
        val activity = controller.setup().get()
        waitFor("the debate") { activity.destination() == R.id.debateDetailFragment }
        // The debate id 42 is the URL's last path segment and reaches the detail as its debateId
        // argument.
        assertEquals("42", activity.navController.currentBackStackEntry!!.arguments!!.getString("debateId"))
    }

    @Test
    fun aPushMissingAnyPartPostsNothing() {
        val title = complete[0]
        val body = complete[1]
        val content = complete[2]
        listOf(
            arrayOf(body, content), arrayOf(title, content), arrayOf(title, body),
            arrayOf("gcm.n.title" to "", body, content), arrayOf(title, body, "content" to ""),
            arrayOf(title, body, "content" to "https://www.dorbero.ch/"),
        ).forEach { push(*it) }
        // A complete message without the gcm.n.e entry posts nothing either.
        start(Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtras(bundleOf(*complete)))

        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun theIdIsTheUrlsLastSegmentAndTheLatestPushReplacesTheLast() {
        push(*complete)
        // A trailing slash and a query do not change the id: from questionanswer/77/?from=push the
        // id is 77.
        push(complete[0], complete[1], "content" to "https://www.dorbero.ch/questionanswer/77/?from=push")

        // Both pushes use id 100, so the later one replaces the first and only one remains.
        assertEquals(1, notifications.size())
        val tap = shadowOf(notifications.getNotification(100).contentIntent).savedIntent
        assertEquals("77", tap.getStringExtra("id"))
        // The tap intent keeps the full URL next to the id.
        assertEquals("https://www.dorbero.ch/questionanswer/77/?from=push", tap.getStringExtra("url"))
    }

    @Test
    fun aNewTokenIsKeptByTheBackEndForTheLoggedInUserOnly() {
        AppTestSupport
        app.settingsRepository.saveAuthToken(null)
        // Without an auth token there is no user to keep the token for, and uploadToken returns
        // null.
        assertNull(runBlocking { app.pushNotificationManager.uploadToken("token-of-nobody") })

        app.settingsRepository.saveAuthToken(AppTestSupport.server!!.openSession("push-reader"))
        start(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"))
        // With a session, a new token reaches the back end under that user, which the wait
        // confirms.
        waitFor("the token upload") { PushRoutes.tokenOf("push-reader") == "token-1" }
    }
}
