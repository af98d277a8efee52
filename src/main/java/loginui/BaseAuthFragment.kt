/*
 * Base for login fragments on the login view model: it hooks the Google sign-in button, routes the
 * activity result back to the subclass and lets a screen show itself as a modal with a close icon.
 * The icon set by applyModalMode is cleared again when the view is destroyed.
 */
package loginui

import android.content.Intent
import android.os.Bundle
import android.view.View
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.login.viewmodel.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import ch.dorbero.android.base.BaseFragment

/** A screen that logs in, with Google's sign-in among its ways. */
abstract class BaseAuthFragment(layoutId: Int) : BaseFragment<LoginViewModel>(layoutId) {

    abstract fun handleSignInResult(completedTask: Task<GoogleSignInAccount>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call lets layouts without a Google button use this base.
        view.findViewById<View>(R.id.google_sign_in_button)?.setOnClickListener { GoogleSignInRequest.start(this) }
    }

    @Deprecated("Google's sign-in answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result returns null for other request codes, so only Google's answers reach
        // handleSignInResult.
        GoogleSignInRequest.result(requestCode, data)?.let { handleSignInResult(it) }
    }

    /** Shown over another screen: the action bar offers to close it (until the screen goes). */
    fun applyModalMode() {
        (activity as MainActivity).supportActionBar?.run {
            // Needs a support action bar on MainActivity; without one nothing changes.
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel)
        }
    }

    /**
     * Resetting the indicator to null undoes applyModalMode, so later screens get the default up
     * arrow.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).supportActionBar?.setHomeAsUpIndicator(null)
    }
}
