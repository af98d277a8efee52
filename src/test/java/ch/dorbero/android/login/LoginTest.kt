/*
 * Drives the login, registration, social sign-in and password-reset screens of MainActivity under
 * Robolectric, against the app's test back end, whose accounts AccountRoutes holds. Every test
 * starts from loginScreen, which launches the app, waits for the onboarding and navigates to the
 * login. Actions then go through the small view helpers, and waitFor polls until the navigation
 * destination or the shown text changes. Results are checked in the UI and in shared state: the
 * application's settings and auth repositories and the AccountRoutes user and reset-request maps.
 * Social sign-ins are completed by handing a prepared answer intent back to the activity as the
 * result of its pending request.
 */
package ch.dorbero.android.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ch.dorbero.android.login.fragments.RegistrationFragment
import java.io.ByteArrayInputStream
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.texts
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import backend.AccountRoutes
import com.google.android.gms.auth.api.signin.GoogleSignInService
import facebook.FacebookSignIn
import androidx.core.os.bundleOf
import common.NextAction
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The launched activities run inside this same application instance, so its repositories show
     * what the screens stored.
     */
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication

    /** The app started on the onboarding, then the login ([modally]: shown over the onboarding, closed once logged in). */
    private fun loginScreen(modally: Boolean = false): MainActivity {
        // The onboarding is waited for first so that the login is pushed on top of the start
        // destination rather than before it is set.
        val activity = AppTestSupport.launch()
        waitFor("the onboarding") { activity.destination() == R.id.onboardingFragment }
        activity.navController.navigate(R.id.loginFragment, bundleOf("modally" to modally))
        waitFor("the login") { activity.destination() == R.id.loginFragment }
        return activity
    }

    /**
     * These helpers use !!, so a wrong id fails the test at once instead of silently doing
     * nothing.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private fun MainActivity.shows(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun logInShowsABadPasswordThenKeepsTheSessionAndMovesOnToTheBriefing() {
        val activity = loginScreen()
        activity.type(R.id.username_input, "anna")
        activity.type(R.id.password_input, "wrong")
        activity.click(R.id.login_button)
        // A wrong password and a locked account each show their own message, and neither stores an
        // auth token.
        waitFor("the error") { "The user name or the password is wrong." in texts(activity.binding.root) }
        activity.type(R.id.username_input, "locked")
        activity.type(R.id.password_input, "secret123")
        activity.click(R.id.login_button)
        waitFor("the lock") { "This account is locked." in texts(activity.binding.root) }
        assertEquals(null, app.settingsRepository.authToken())

        // The password refused for the locked account now succeeds with an e-mail address as the
        // user name, and a plain login stores BRIEFING as the next action.
        activity.type(R.id.username_input, "anna@example.ch")

        activity.type(R.id.password_input, "secret123")
        activity.click(R.id.login_button)
        waitFor("the briefing") { activity.destination() == R.id.briefingFragment }
        assertEquals(NextAction.BRIEFING, app.settingsRepository.nextAction())
        assertTrue(app.authRepository.isLoggedIn())
        // getUser suspends, so runBlocking waits for it; the cast fails the test if the call
        // returned anything but Success.
        val user = runBlocking { app.authRepository.getUser() } as ApiResult.Success
        assertEquals("anna@example.ch", user.value.emailAddress)
    }

    @Test
    fun anAuthRequestForTheBriefingLeadsThereWithoutChangingTheNextAction() {
        val activity = loginScreen()
        // The result goes to the child manager of the navigation host, which holds the login
        // screen; briefingRequested sends the login straight on to the briefing.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .setFragmentResult("auth_request", bundleOf("briefingRequested" to true))
        activity.type(R.id.username_input, "anna")
        activity.type(R.id.password_input, "secret123")
        activity.click(R.id.login_button)
        waitFor("the briefing") { activity.destination() == R.id.briefingFragment }
        // Unlike the plain login above, which stores BRIEFING, this route keeps the ONBOARDING
        // next action.
        assertEquals(NextAction.ONBOARDING, app.settingsRepository.nextAction())
    }

    @Test
    fun aModalGoogleSignInOfAKnownAccountLogsInAndCloses() {
        val activity = loginScreen(modally = true)
        // The click starts the sign-in activity for a result; receiveResult hands back the answer
        // built by GoogleSignInService.answer, as if the user had picked that account.
        activity.click(R.id.google_sign_in_button)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            GoogleSignInService.answer("google-gina", "gina@example.ch", "Gina", "Google"))
        // Because the login was opened modally, success closes it and returns to the onboarding
        // beneath instead of going on to the briefing.
        waitFor("the onboarding again") { activity.destination() == R.id.onboardingFragment }
        assertTrue(app.authRepository.isLoggedIn())
    }

    @Test
    fun googleSignInOfAnUnknownAccountOpensTheRegistrationWithItsDataAndSignsUp() {
        val activity = loginScreen()
        activity.click(R.id.google_sign_in_button)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
            GoogleSignInService.answer("google-nina", "nina@example.ch", "Nina", "Neu"))
        // A Google id the back end does not know leads to the registration, filled in from the
        // answer's e-mail address and last name.
        waitFor("the registration") { activity.destination() == R.id.registrationFragment }
        assertEquals("nina", activity.findViewById<TextView>(R.id.registration_et_username)!!.text.toString())
        assertEquals("nina@example.ch", activity.findViewById<TextView>(R.id.registration_et_email)!!.text.toString())
        assertEquals("Neu", activity.findViewById<TextView>(R.id.registration_et_lastname)!!.text.toString())
        assertTrue(!activity.shows(R.id.registration_til_password))

        // The country is typed again on every poll, because until the country list has loaded the
        // name is not accepted and its error label stays shown.
        waitFor("the country codes") {
            activity.type(R.id.registration_et_country, "Italien")
            !activity.shows(R.id.registration_tv_errorlabel_country)
        }
        activity.click(R.id.registration_cb_consent)
        activity.click(R.id.registration_btn_submit)
        waitFor("the login again") { activity.destination() == R.id.loginFragment }
        // The new user is stored under its user name, with the Google id in its social object.
        assertEquals("google-nina", AccountRoutes.USERS.getValue("nina").getAsJsonObject("social").get("google").asString)
    }

    @Test
    fun facebookSignUpOfAKnownAccountLogsInAndMovesOn() {
        val activity = loginScreen()
        activity.click(R.id.register_button)
        waitFor("the registration") { activity.destination() == R.id.registrationFragment }
        // Registration opened from the login hides the activity's toolbar.
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        activity.click(R.id.registration_btn_facebook)
        // The Facebook request can start after the click has returned, so the test waits until one
        // is pending before answering it.
        waitFor("the sign-in request") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            FacebookSignIn.answer("facebook-fabio", "fabio@example.ch", "Fabio", "Facebook"))
        // A Facebook id the back end knows logs in at once, skips the registration form and
        // returns to the onboarding.
        waitFor("the onboarding again") { activity.destination() == R.id.onboardingFragment }
        assertTrue(app.authRepository.isLoggedIn())
    }

    @Test
    fun registerChecksEachFieldShowsTheBackEndsErrorsAndCloses() {
        val activity = loginScreen()
        activity.click(R.id.register_button)
        waitFor("the registration") { activity.destination() == R.id.registrationFragment }
        val requirements = activity.findViewById<TextView>(R.id.registration_tv_requirements)!!
        // The first clickable span in the requirements text is the link to the privacy page.
        val policy = (requirements.text as android.text.Spanned).getSpans(0, requirements.text.length, android.text.style.ClickableSpan::class.java)[0]
        // The click is repeated on every poll until it starts an activity for the privacy path;
        // nextStartedActivity removes the intent it returns, so each poll looks at a newly started
        // one.
        waitFor("the data-protection page") {
            policy.onClick(requirements)
            shadowOf(activity).nextStartedActivity?.data?.path == "/pages/ger/privacy"
        }
        // mapOf keeps insertion order, so the keys line up by index with the bad and good lists:
        // the fourth field, the confirmation, gets "other" while the password already holds
        // "secret123", then "secret123" to match it.
        val labels = mapOf(
            R.id.registration_et_username to R.id.registration_tv_errorlabel_username,
            R.id.registration_et_email to R.id.registration_tv_errorlabel_email,
            R.id.registration_et_password to R.id.registration_tv_errorlabel_password,
            R.id.registration_et_password_confirmation to R.id.registration_tv_errorlabel_password_confirmation,
            R.id.registration_et_country to R.id.registration_tv_errorlabel_country,
        )
        assertNotNull(activity.findViewById<ImageView>(R.id.registration_iv_profile_picture)!!.drawable)
        val country = activity.findViewById<AutoCompleteTextView>(R.id.registration_et_country)!!
        // Four entries mean the country list has arrived; choosing any offered country clears the
        // error, and the loop below later replaces it with "Schweiz", stored as country code CH.
        waitFor("the countries offered") { country.adapter?.count == 4 }
        country.setText(country.adapter.getItem(0) as String)
        assertTrue(!activity.shows(R.id.registration_tv_errorlabel_country))
        val language = activity.findViewById<AutoCompleteTextView>(R.id.registration_et_language)!!
        // German is preselected; French, chosen through the item listener, is stored as the user's
        // locale fr.
        assertEquals("Deutsch", language.text.toString())
        waitFor("the languages offered") { language.adapter?.count == 4 }
        // The position is searched for, so the test does not depend on the order of the four
        // languages.
        language.onItemClickListener.onItemClick(null, null, (0 until 4).first { language.adapter.getItem(it) == "français" }, 0)
        waitFor("the language picked") { language.text.toString() == "français" }
        // Each bad value breaks one field's rule: a two-letter user name, an e-mail address
        // without a dotted domain, a password without digits, a confirmation that differs, and a
        // country that is not offered.
        val bad = listOf("ab", "anna@example", "onlyletters", "other", "Atlantis")
        val good = listOf("maria", "anna@example.ch", "secret123", "secret123", "Schweiz")
        labels.keys.forEachIndexed { i, field ->
            activity.type(field, bad[i])
            waitFor("the error of ${bad[i]}") { activity.shows(labels.getValue(field)) }
            activity.type(field, good[i])
            waitFor("no error for ${good[i]}") { !activity.shows(labels.getValue(field)) }
        }
        // Changing the password after the confirmation matched makes the confirmation invalid
        // again, so the confirmation is rechecked against the current password.
        activity.type(R.id.registration_et_password, "secret124")
        waitFor("the confirmation no longer matching") { activity.shows(R.id.registration_tv_errorlabel_password_confirmation) }
        activity.type(R.id.registration_et_password, "secret123")
        // The picture click starts a picker for a result; the content URI it gets back is served
        // three bytes by the shadow resolver.
        activity.click(R.id.registration_iv_profile_picture)
        val picked = Uri.parse("content://media/external/images/1")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        // avatarFile holds the three bytes read from the picked URI, and the back end later
        // records that size in the user's imageLink.
        assertEquals(3L, (screen as RegistrationFragment).viewModel.avatarFile!!.length())
        activity.click(R.id.registration_cb_consent)
        activity.click(R.id.registration_btn_submit)
        waitFor("the back end's error") { "An account with this e-mail address exists." in texts(activity.binding.root) }

        // With a new address the same form is accepted, and the registration closes back to the
        // login.
        activity.type(R.id.registration_et_email, "maria@example.ch")
        activity.click(R.id.registration_btn_submit)
        waitFor("the login again") { activity.destination() == R.id.loginFragment }
        assertEquals("CH", AccountRoutes.USERS.getValue("maria").get("countryCode").asString)
        assertEquals("fr", AccountRoutes.USERS.getValue("maria").get("locale").asString)
        assertTrue(AccountRoutes.USERS.getValue("maria").get("imageLink").asString.startsWith("avatars/maria?size=3"))
    }

    @Test
    fun resetPasswordShowsWhatTheBackEndAnswered() {
        val activity = loginScreen()
        activity.click(R.id.forgot_password_button)
        waitFor("the reset screen") { activity.destination() == R.id.resetPasswordFragment }
        activity.type(R.id.reset_email, "nobody@example.ch")
        activity.click(R.id.reset_button)
        // An unknown address is refused with the back end's message, while a known one is
        // confirmed and recorded in RESET_REQUESTS.
        waitFor("the refusal") { "No account is registered for this e-mail address." in texts(activity.binding.root) }
        activity.type(R.id.reset_email, "anna@example.ch")
        activity.click(R.id.reset_button)
        waitFor("the confirmation") { "We have sent you an e-mail to reset your password." in texts(activity.binding.root) }
        assertTrue("anna@example.ch" in AccountRoutes.RESET_REQUESTS)
    }
}
