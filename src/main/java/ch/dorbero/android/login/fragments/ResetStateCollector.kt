/*
 * Extends the reset password fragment with a collector that mirrors the reset request's state into
 * a progress bar and a result text.
 */
package ch.dorbero.android.login.fragments

import android.view.View
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources
import common.Resource
import common.ResourceError

/** Shows the state of the reset request: progress, then that the e-mail is on its way or why it is not. */
suspend fun ResetPasswordFragment.collectResetState() {
    // The collect call suspends for as long as the flow emits, so this function must run inside a
    // coroutine.
    getViewModel().resetState.collect { state ->
        binding.resetProgress.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
        val message = when (state) {
            is Resource.Success -> LokaliseResources(requireContext()).getString(R.string.reset_success)
            is ResourceError -> state.message
            else -> null
        }
        binding.resetResult.text = message
        // States that are neither success nor error give a null message, which hides the result
        // text.
        binding.resetResult.visibility = if (message == null) View.GONE else View.VISIBLE
    }
}
