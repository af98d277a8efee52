/*
 * One submit handler is shared by the password update screen and the comment composer, and the
 * screen's type decides the work. The comment path checks login, reads the debateId argument and
 * the composer text, disables the button and sets a loading state. It then posts in the fragment's
 * lifecycle scope and maps the outcome into the view model's state.
 */
package listeners

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.R
import ch.dorbero.android.debate.fragments.ComposerBottomSheetFragment
import ch.dorbero.android.profile.fragments.UpdatePasswordFragment
import ch.dorbero.android.debate.interfaces.DebateNavigator
import common.Resource
import kotlinx.coroutines.launch
import network.CredentialsError
import profile.submitPassword

/**
 * Sends the form of the screen it belongs to: the new password, or the comment on the debate (or
 * the reply to the stored target), for which a logged-out user is sent to log in instead.
 */
class SubmitClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Screens of any other type do nothing on click.
        when (screen) {
            is UpdatePasswordFragment -> screen.submitPassword()
            is ComposerBottomSheetFragment -> submitComment(screen, view)
        }
    }

    private fun submitComment(fragment: ComposerBottomSheetFragment, view: View) {
        val viewModel = fragment.viewModel
        val navigator = fragment.requireActivity() as DebateNavigator
        // A logged-out user is sent to login before anything is read or sent.
        if (!viewModel.commentRepository.isLoggedIn()) return toLogin(fragment, navigator)
        // Without a debateId argument the click is ignored and the button stays enabled.
        val debateId = fragment.requireArguments().getString("debateId") ?: return
        val text = fragment.requireView().requireViewById<EditText>(R.id.composer_input).text.toString().trim()
        // The button stays disabled while the post runs, so repeated taps cannot send duplicates.
        view.isEnabled = false
        viewModel.mutableState.value = Resource.Loading()
        fragment.lifecycleScope.launch {
            val result = viewModel.commentRepository.postComment(debateId, text)
            // A credentials failure during the post also leads to login and leaves the button
            // disabled, since the composer is dismissed.
            if (result is CredentialsError) return@launch toLogin(fragment, navigator)
            viewModel.mutableState.value = result.toResource(fragment.requireContext())
            // Only a success keeps the button disabled; any other outcome enables it again for a
            // retry.
            view.isEnabled = viewModel.mutableState.value !is Resource.Success
        }
    }

    private fun toLogin(fragment: ComposerBottomSheetFragment, navigator: DebateNavigator) {
        fragment.dismiss()
        navigator.openLogin()
    }
}
