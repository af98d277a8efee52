/*
 * Robolectric tests of the app's start: which screen a stored next action or a launch intent
 * opens, the onboarding's path to the briefing with the settings and push topic it leaves, and a
 * back end that answers only after the splash is gone. Each test launches MainActivity against the
 * shared back end.
 */
package ch.dorbero.android

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.waitFor
import com.google.firebase.messaging.FirebaseMessaging
import common.NextAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication

    private fun launchWith(next: NextAction?, intent: Intent? = null): MainActivity {
        // Touching the object starts the back end and sets its base URL before the activity is
        // built.
        AppTestSupport
        // A null next action stores nothing.
        next?.let { app.settingsRepository.setNextAction(it) }
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().get()
    }

    @Test
    fun firstStartLeadsThroughOnboardingToTheBriefing() {
        val activity = launchWith(null)
        waitFor("onboarding") { activity.destination() == R.id.onboardingFragment }
        val sites = activity.findViewById<android.widget.RadioGroup>(R.id.onboarding_sites)!!
        // Four sites are expected; the second is picked, and the later checks expect it to be the
        // French one.
        waitFor("the activated sites") { sites.childCount == 4 }
        (sites.getChildAt(1) as RadioButton).performClick()
        activity.findViewById<View>(R.id.onboarding_next)!!.performClick()
        waitFor("the welcome text") { activity.destination() == R.id.onboardingWelcomeFragment }
        val title = activity.findViewById<android.widget.TextView>(R.id.onboarding_title)!!
        waitFor("the French welcome") { title.text == "Bienvenue" }
        activity.findViewById<View>(R.id.onboarding_continue)!!.performClick()
        waitFor("the push question") { activity.destination() == R.id.onboardingBriefingPushNotificationFragment }
        activity.findViewById<View>(R.id.onboarding_push_yes)!!.performClick()
        waitFor("the briefing") { activity.destination() == R.id.briefingFragment }

        val settings = app.settingsRepository
        // The French choice is stored as segment fre, briefing push is on, the next start goes to
        // the briefing, and the topic briefing_fr is both stored and subscribed.
        assertEquals("fre", settings.getSettings().segment)
        assertEquals(true, settings.isBriefingEnabled())
        assertEquals(NextAction.BRIEFING, settings.nextAction())
        assertEquals("briefing_fr", settings.sharedPreferences.getString("fb.topic", null))
        assertTrue("briefing_fr" in FirebaseMessaging.getInstance().topics)
    }

    @Test
    fun theLanguagesShowWhenTheBackEndAnswersAfterTheSplashIsLeft() {
        // The back end must be running before a request can be held on it.
        AppTestSupport
        // an unfinished request holds the back end's one thread until the onboarding shows
        val held = AppTestSupport.holdBackEnd()
        val activity = launchWith(null)
        waitFor("onboarding") { activity.destination() == R.id.onboardingFragment }
        // Writing the promised byte completes the held request, and closing the socket frees the
        // thread, so the languages can now load.
        held.use { it.getOutputStream().write('x'.code) }
        val sites = activity.findViewById<android.widget.RadioGroup>(R.id.onboarding_sites)!!
        waitFor("the activated sites") { sites.childCount == 4 }
    }

    @Test
    fun eachStoredNextActionOpensItsScreen() {
        val expected = mapOf(
            NextAction.ONBOARDING to R.id.onboardingFragment,
            NextAction.ONBOARDING_PUSH to R.id.onboardingBriefingPushNotificationFragment,
            NextAction.BRIEFING to R.id.briefingFragment,
        )
        // One test launches three activities in turn, each after storing its next action.
        expected.forEach { (next, screen) ->
            val activity = launchWith(next)
            waitFor("$next") { activity.destination() == screen }
        }
    }

    @Test
    fun aQuestionInTheLaunchIntentOpensThatDebate() {
        // The content extra names a question by id, so the debate opens instead of the briefing.
        val intent = Intent(app, MainActivity::class.java).putExtra("content", "questionanswer/42")
        val activity = launchWith(NextAction.BRIEFING, intent)
        waitFor("the debate") { activity.destination() == R.id.debateDetailFragment }
        // Back from the debate finishes the activity instead of returning to the briefing.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
