/*
 * Stores the briefing flag of a fragment result in the login view model; a bundle without the key
 * gives false.
 */
package loginui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ch.dorbero.android.login.fragments.LoginFragment

/** Takes the "auth_request" a screen sends before it opens the login: whether the briefing should follow it. */
class AuthResultListener(private val fragment: LoginFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.briefingRequested = result.getBoolean(BRIEFING_REQUESTED)
    }

    companion object {
        const val BRIEFING_REQUESTED = "briefingRequested"
    }
}
