/*
 * A suspend function object that the login screen runs in a coroutine to collect the login result
 * flow, updating the loading indicator, the password field's error and navigation for each emitted
 * state.
 */
package loginui

import account.LoginErrorCode
import androidx.navigation.fragment.findNavController
import ch.dorbero.android.login.fragments.LoginFragment
import common.ErrorState
import common.Resource
import common.ResourceError
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the login's state while the screen is resumed: progress, the error under the password, and on success
 * closes a modal login or moves on.
 */
class LoginStateCollector(private val fragment: LoginFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // Collection runs until the coroutine's scope is cancelled.
        viewModel.loginResult.collect { state ->
            fragment.setLoading(state is Resource.Loading)
            fragment.binding.passwordInputLayout.error = when {
                state is ErrorState -> state.message
                // A NOT_REGISTERED code shows no error under the password; other codes are turned
                // into localized messages.
                state is ResourceError && state.message != LoginErrorCode.NOT_REGISTERED.code ->
                    LoginErrorCode.fromCode(state.message).message(fragment.requireContext())
                else -> null
            }
            if (state is Resource.Success) {
                // A modal login just goes back to where it was opened; otherwise the view model
                // picks the next screen.
                if (viewModel.isModal) fragment.findNavController().navigateUp() else viewModel.navigateAfterLogin()
            }
        }
    }
}
