package ch.dorbero.android.profile

import androidx.appcompat.widget.SwitchCompat
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.R
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val settings get() = (RuntimeEnvironment.getApplication() as DorbeRoApplication).settingsRepository

    @Test
    fun theProfileShowsTheUserAndItsSwitchesSetPreferencesAndTopics() {
        val activity = openProfile("anna")
        waitFor("anna") { activity.text(R.id.username_text) == "anna" }
        assertEquals("anna@example.ch", activity.text(R.id.email_text))
        assertFalse(activity.shown(R.id.logged_out_container))

        activity.findViewById<SwitchCompat>(R.id.user_messages_switch)!!.performClick()
        waitFor("the push token") { settings.firebaseToken() != null }
        assertTrue(settings.isUserMessagesEnabled())

        activity.findViewById<SwitchCompat>(R.id.briefing_switch)!!.performClick()
        assertTrue(settings.isBriefingEnabled())
        waitFor("the briefing topic") { "briefing_de" in FirebaseMessaging.getInstance().topics }
        activity.findViewById<SwitchCompat>(R.id.briefing_switch)!!.performClick()
        assertFalse(settings.isBriefingEnabled())
        waitFor("no briefing topic") { "briefing_de" !in FirebaseMessaging.getInstance().topics }

        activity.findViewById<SwitchCompat>(R.id.user_messages_switch)!!.performClick()
        waitFor("the token is given up") { settings.firebaseToken() == null }
        assertFalse(settings.isUserMessagesEnabled())
    }
}
