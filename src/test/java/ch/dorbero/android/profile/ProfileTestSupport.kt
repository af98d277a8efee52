/*
 * Helpers for the profile tests. currentUser and openProfile call the back end directly with the
 * application's OkHttp client, so a test can log in or read the stored account without going
 * through the screens. The MainActivity extensions look views up by id in the current layout to
 * click them, type into them and read their text or errors.
 */
package ch.dorbero.android.profile

import android.view.View
import android.widget.TextView
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import com.google.android.material.textfield.TextInputLayout
import common.NextAction
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/**
 * A getter, so each call reads the application of the running test.
 */
private val app get() = RuntimeEnvironment.getApplication() as DorbeRoApplication

/** The logged-in user as the back end has it. */
fun currentUser(): JSONObject = app.okHttpClient.newCall(
    Request.Builder().url(app.environment.api.baseUrl + "account/user").build()
).execute().use { JSONObject(it.body!!.string()) }

/** Logs [user] in at the back end (or stays logged out), launches the app and opens the profile tab (from the first screen, which needs no other area). */
fun openProfile(user: String?, password: String = "secret123"): MainActivity {
    // Referencing the object runs its initialiser, if not yet run, before the app is touched.
    AppTestSupport
    // Makes the launched app start on the onboarding screen, which the first wait below expects.
    app.settingsRepository.setNextAction(NextAction.ONBOARDING)
    if (user != null) {
        val body = JSONObject().put("username", user).put("password", password).toString()
        val request = Request.Builder().url(app.environment.api.baseUrl + "account/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val answer = app.okHttpClient.newCall(request).execute().use { it.body!!.string() }
        // The jwt of the login answer is stored as the app's own token, so the app launches logged
        // in; a refused login has no jwt and getString throws.
        app.settingsRepository.saveAuthToken(JSONObject(answer).getString("jwt"))
    }
    val activity = AppTestSupport.launch()
    waitFor("the first screen") { activity.destination() == R.id.onboardingFragment }
    activity.binding.bottomNavigation.selectedItemId = R.id.profileFragment
    // logged_in_container need only exist in the layout, not be shown, so logged-out profiles pass
    // this wait too.
    waitFor("the profile") { activity.destination() == R.id.profileFragment && activity.findViewById<View>(R.id.logged_in_container) != null }
    return activity
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id)!!.performClick()
}

/**
 * False when the view is missing from the current layout, and also when it or any ancestor is not
 * visible.
 */
fun MainActivity.shown(id: Int): Boolean = findViewById<View>(id)?.let { it.isShown } ?: false

/**
 * Gives an empty string, never null, when the view is missing.
 */
fun MainActivity.text(id: Int): String = findViewById<TextView>(id)?.text?.toString().orEmpty()

/**
 * Sets the text directly, so text watchers run but no key events are sent.
 */
fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

/**
 * Null when the field has no error or the layout is missing.
 */
fun MainActivity.layoutError(id: Int): String? = findViewById<TextInputLayout>(id)?.error?.toString()

fun MainActivity.codeError(): String? = layoutError(R.id.moderation_code_layout)
