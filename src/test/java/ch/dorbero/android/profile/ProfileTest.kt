/*
 * Robolectric tests that drive the profile tab of MainActivity from start to finish. Each test
 * logs a user in over HTTP through openProfile and opens the profile tab. It then clicks and types
 * into views by id and polls with waitFor until the screen, the settings repository, the
 * FirebaseMessaging topics or the back end's account data reach the expected state. Effects that
 * finish later are always polled, while preferences that a click sets at once are asserted
 * directly. The application, its settings repository and FirebaseMessaging.getInstance() are
 * shared by every step of a test.
 */
package ch.dorbero.android.profile

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.texts
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.R
import ch.dorbero.android.moderation.fragments.ModerationFragment
import ch.dorbero.android.profile.fragments.NotificationSettingsFragment
import common.LoginRequiredState
import common.ResourceError
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Getters rather than stored values, so each access reads the application that Robolectric
     * holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DorbeRoApplication
    private val settings get() = app.settingsRepository

    @Test
    fun theProfileShowsTheUserAndItsSwitchesSetPreferencesAndTopics() {
        val activity = openProfile("anna")
        waitFor("anna") { activity.text(R.id.username_text) == "anna" }
        assertEquals("anna@example.ch", activity.text(R.id.email_text))
        assertFalse(activity.shown(R.id.logged_out_container))
        // The moderation code field stays hidden for anna, unlike for mona in the moderation tests
        // below.
        assertFalse(activity.shown(R.id.moderation_container))

        // Turning user messages on leads to a push token being stored asynchronously, so the wait
        // comes before the preference is checked.
        activity.findViewById<SwitchCompat>(R.id.user_messages_switch)!!.performClick()
        waitFor("the push token") { settings.firebaseToken() != null }
        assertTrue(settings.isUserMessagesEnabled())

        // The briefing preference is asserted at once after the click, while the subscription to
        // the topic briefing_de shows up later and is polled.
        activity.findViewById<SwitchCompat>(R.id.briefing_switch)!!.performClick()
        assertTrue(settings.isBriefingEnabled())
        waitFor("the briefing topic") { "briefing_de" in FirebaseMessaging.getInstance().topics }
        activity.findViewById<SwitchCompat>(R.id.briefing_switch)!!.performClick()
        assertFalse(settings.isBriefingEnabled())
        waitFor("no briefing topic") { "briefing_de" !in FirebaseMessaging.getInstance().topics }

        // Switching user messages off gives the token up again; the preference is checked only
        // once the stored token is null.
        activity.findViewById<SwitchCompat>(R.id.user_messages_switch)!!.performClick()
        waitFor("the token is given up") { settings.firebaseToken() == null }
        assertFalse(settings.isUserMessagesEnabled())

        // Logout must swap the logged-in container for the logged-out one and clear the stored
        // auth token.
        activity.click(R.id.logout_button)
        waitFor("logged out") { activity.shown(R.id.logged_out_container) && !activity.shown(R.id.logged_in_container) }
        assertEquals(null, settings.authToken())
    }

    @Test
    fun aRightModerationCodeShowsThePendingCommentsUntilModerationEnds() {
        val activity = openProfile("mona")
        waitFor("the code field") { activity.shown(R.id.moderation_container) }
        // An empty field and a wrong code give different errors, so both messages are checked in
        // turn before the accepted code is typed.
        activity.click(R.id.moderation_submit_button)
        waitFor("the blank code refused") { activity.codeError() == "Please enter the moderation code" }
        activity.type(R.id.moderation_code_input, "1234")
        activity.click(R.id.moderation_submit_button)
        waitFor("the refusal") { activity.codeError() == "This code is not valid" }
        activity.type(R.id.moderation_code_input, "4711")
        activity.click(R.id.moderation_submit_button)
        // Read lazily, because the badge on the profile tab exists only after the code is
        // accepted. The expected count text is built from the badge's number, so the count is
        // never hard-coded and the two must agree.
        val badge = { activity.binding.bottomNavigation.getBadge(R.id.profileFragment)?.number }
        waitFor("the count") { activity.text(R.id.amount_to_moderate_text) == "${badge()} comments to moderate" }
        assertFalse(activity.shown(R.id.moderation_container))

        activity.click(R.id.pending_container)
        // The wait also needs a comment text on screen, so it passes only once the list has loaded
        // and not merely when the navigation is done.
        waitFor("the pending comments") { activity.destination() == R.id.moderationFragment && "Ja, unbedingt!" in texts(activity.binding.root) }
        val shown = texts(activity.binding.root)
        assertTrue(shown.containsAll(listOf("Soll die Schweiz mehr Velowege bauen?", "1 of 1 comments pending", "anna")))
        // Only the pending comment may be listed; these other comment texts must not appear.
        assertFalse("Nein." in shown || "Vielleicht." in shown)
        val rows = activity.findViewById<RecyclerView>(R.id.pending_comments_list)!!.adapter!!
        // Rows of view type 1 are counted as the pending comment rows, and their number must equal
        // the badge; rows of any other type are not counted.
        assertEquals(badge(), (0 until rows.itemCount).count { rows.getItemViewType(it) == 1 })

        // Going back must show the profile again with the same count, so the count survives the
        // round trip.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the profile") { activity.destination() == R.id.profileFragment && activity.shown(R.id.end_moderation_button) }
        assertEquals("${badge()} comments to moderate", activity.text(R.id.amount_to_moderate_text))
        // Ending moderation brings back the code field, hides the pending entry and removes the
        // badge altogether (null, not zero).
        activity.click(R.id.end_moderation_button)
        waitFor("the code field again") { activity.shown(R.id.moderation_container) && !activity.shown(R.id.pending_container) }
        assertEquals(null, activity.binding.bottomNavigation.getBadge(R.id.profileFragment))
    }

    @Test
    fun theModerationQueueIsRefusedWithoutTheCode() {
        val activity = openProfile("mona")
        // Navigates straight to the moderation screen without entering a code, to check that the
        // queue itself refuses.
        activity.navController.navigate(R.id.moderationFragment)
        waitFor("the queue") { activity.destination() == R.id.moderationFragment }
        // The activity's primary navigation fragment is the nav host, and the shown screen is the
        // primary navigation fragment of its child manager; the cast throws if another screen is
        // on top.
        val queue = (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ModerationFragment).getViewModel()
        val check = queue.getPendingComments()
        // The check is polled until completed before its result is read from the flow.
        waitFor("the check") { check.isCompleted }
        // Without the code, the flow ends in a ResourceError whose message is the NotAuthorized
        // string resource.
        assertEquals(app.getString(R.string.NotAuthorized), (queue.pendingCommentsFlow.value as ResourceError).message)
    }

    @Test
    fun thePasswordChangesOnceTheNewOnesMatchAndTheCurrentOneIsRight() {
        val activity = openProfile("petra")
        waitFor("petra") { activity.text(R.id.username_text) == "petra" }
        activity.click(R.id.update_password_button)
        waitFor("the password form") { activity.destination() == R.id.updatePasswordFragment }
        activity.type(R.id.current_password_input, "wrong")
        activity.type(R.id.new_password_input, "newpass123")
        // The confirmation differs by one character, so the match check fails while typing and the
        // submit button is disabled before anything is sent.
        activity.type(R.id.confirm_password_input, "newpass12")
        assertFalse(activity.findViewById<android.view.View>(R.id.submit_button)!!.isEnabled)
        assertEquals("The passwords do not match", activity.layoutError(R.id.confirm_password_layout))
        activity.type(R.id.confirm_password_input, "newpass123")
        // A matching confirmation clears the error to null, not to an empty text.
        assertEquals(null, activity.layoutError(R.id.confirm_password_layout))
        // Submitted with a wrong current password, which is refused with an error on the
        // current-password field.
        activity.click(R.id.submit_button)
        waitFor("the refusal") { activity.layoutError(R.id.current_password_layout) == "The current password is not right" }
        activity.type(R.id.current_password_input, "secret123")
        activity.click(R.id.submit_button)
        waitFor("the profile") { activity.destination() == R.id.profileFragment }
        // Logging in again with the new password proves that the change reached the back end;
        // openProfile throws if the login answer has no jwt.
        openProfile("petra", "newpass123")
    }

    @Test
    fun theNotificationSettingsSwitchesSetPreferencesAndTopics() {
        val activity = openProfile(null)
        assertTrue(activity.shown(R.id.logged_out_container))
        assertFalse(activity.shown(R.id.moderation_container))
        activity.click(R.id.login_button)
        waitFor("the login") { activity.destination() == R.id.loginFragment }
        // The notification settings are reached from the login screen, with no user logged in.
        activity.navigateToNotificationSettings()
        waitFor("the settings") { activity.destination() == R.id.notificationSettingsFragment }
        // On this screen the briefing preference is set by the switch with id events_switch.
        activity.click(R.id.events_switch)
        assertTrue(settings.isBriefingEnabled())
        waitFor("the briefing topic") { "briefing_de" in FirebaseMessaging.getInstance().topics }
        activity.click(R.id.events_switch)
        waitFor("no briefing topic") { "briefing_de" !in FirebaseMessaging.getInstance().topics }
        // Without a login, the user-messages choice is stored but no push token is fetched, and
        // the view model's state becomes LoginRequiredState.
        activity.click(R.id.user_messages_switch)
        waitFor("the choice") { settings.isUserMessagesEnabled() }
        assertEquals(null, settings.firebaseToken())
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as NotificationSettingsFragment
        assertTrue(screen.viewModel.userMessagesFlow.value is LoginRequiredState)
    }

    @Test
    fun myMessagesListTheQuestionsAndCommentsWithTheirState() {
        val activity = openProfile("paul")
        waitFor("paul") { activity.text(R.id.username_text) == "paul" }
        // A comment is posted directly through the repository so that the list also holds a
        // freshly posted one.
        runBlocking { app.commentRepository.postComment("ger-3", "Lieber nicht.") }
        activity.click(R.id.user_messages_button)
        // Waiting for the Approved text ensures that the rows have loaded, not just that the
        // screen is open.
        waitFor("the messages") { activity.destination() == R.id.userMessagesFragment && "Approved" in texts(activity.binding.root) }
        assertTrue(texts(activity.binding.root).containsAll(
            listOf("Soll die Schweiz mehr Velowege bauen?", "1 comments", "Braucht es eine Zuckersteuer?", "Nein.", "Rejected by the moderation", "Lieber nicht.")
        ))
        // Clicking the first row must open the detail of that row's debate.
        activity.findViewById<RecyclerView>(R.id.user_messages_list)!!.getChildAt(0).performClick()
        waitFor("its debate") { activity.text(R.id.debate_detail_title) == "Soll die Schweiz mehr Velowege bauen?" }
    }

    @Test
    fun noMessagesShowTheEmptyText() {
        // mona has written nothing, so only the empty text is expected.
        openProfile("mona").run {
            click(R.id.user_messages_button)
            waitFor("the empty text") { "You have not written anything yet" in texts(binding.root) }
        }
    }

    @Test
    fun theEditedProfileIsSavedWithACountryOfTheListAndANewAvatar() {
        val activity = openProfile("paul")
        waitFor("paul") { activity.text(R.id.username_text) == "paul" }
        // the country is typed before the back end sends the list
        AppTestSupport.holdBackEnd().use {
            activity.click(R.id.edit_profile_button)
            waitFor("the form") { activity.destination() == R.id.profileUpdateFragment }
            // Typing a country and then clearing it while the hold lasts means the form must later
            // show the answer's value rather than what was typed.
            activity.type(R.id.country_input, "Schweiz")
            activity.type(R.id.country_input, "")
            // The written byte and the close done by use end the hold, so the back end answers
            // only after the field was edited.
            it.getOutputStream().write('x'.code)
        }
        // Once released, the form shows Deutschland, the country it receives once the hold ends,
        // instead of the empty text typed during the hold.
        waitFor("the form") { activity.destination() == R.id.profileUpdateFragment && activity.text(R.id.country_input) == "Deutschland" }
        // The country and city fields must line up, with the same top padding.
        assertEquals(activity.findViewById<View>(R.id.city_input)!!.paddingTop, activity.findViewById<View>(R.id.country_input)!!.paddingTop)
        activity.type(R.id.country_input, "Nowhere")
        // A country name that is not in the list is refused, and saving stays disabled until a
        // listed one is typed.
        waitFor("the refused country") { activity.layoutError(R.id.country_layout) == "Please check this field" }
        assertFalse(activity.findViewById<android.view.View>(R.id.save_button)!!.isEnabled)
        activity.type(R.id.country_input, "Schweiz")
        activity.type(R.id.city_input, "Zürich")
        waitFor("the save button") { activity.findViewById<android.view.View>(R.id.save_button)!!.isEnabled }
        activity.click(R.id.save_button)
        // Read from the back end: the city is stored as typed, and the country name Schweiz is
        // stored as the code CH.
        waitFor("the saved profile") { currentUser().let { it.getString("placeOfResidence") == "Zürich" && it.getString("countryCode") == "CH" } }

        val image = android.net.Uri.parse("content://media/external/images/1")
        // An 8×8 PNG is registered at a content uri, so the picked image can be read back through
        // the content resolver.
        val picture = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.contentResolver).registerInputStream(image, java.io.ByteArrayInputStream(picture.toByteArray()))
        activity.click(R.id.avatar_image)
        // The avatar click starts an activity for a result; the test answers it with RESULT_OK and
        // the registered uri, as a gallery pick would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(image))
        // The upload counts as done once the account's imageLink starts with avatars/paul.
        waitFor("the avatar") { currentUser().optString("imageLink").startsWith("avatars/paul") }
        // Compared by constant state, since the shown drawable is a separate object; any constant
        // state other than the placeholder's means another picture is shown.
        val placeholder = activity.getDrawable(R.drawable.avatar_placeholder)!!.constantState
        waitFor("the picture shown") { activity.findViewById<ImageView>(R.id.avatar_image)!!.drawable.constantState != placeholder }
    }
}
