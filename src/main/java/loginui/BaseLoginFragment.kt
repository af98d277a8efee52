/*
 * Base for registration fragments that can sign up with a social account. The view model emits
 * provider requests on signInRequests, and this fragment starts Google's or Facebook's sign-in
 * activity. onActivityResult hands Google's task to the subclass and Facebook's token back to the
 * view model's login. The outcome comes back through registrationResult, which setupObservers
 * turns into navigation or an alert.
 */
package loginui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import account.SocialProvider
import ch.dorbero.android.MainActivity
import ch.dorbero.android.appViewModelFactory
import ch.dorbero.android.login.viewmodel.RegistrationViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import facebook.FacebookSignIn
import loginui.GoogleSignInRequest
import common.NeedsSocialRegistration
import common.RegistrationFailure
import common.RegistrationResult
import extensions.showAlertDialog
import navigation.LoginNavigator

/**
 * A screen that signs up, with a social account among its ways: the view model asks for a provider's sign-in,
 * which this screen starts: Google's account goes to [handleGoogleSignIn], Facebook's token to the view model's login.
 */
abstract class BaseLoginFragment(layoutId: Int) : Fragment(layoutId) {

    abstract val viewModel: RegistrationViewModel

    abstract fun handleGoogleSignIn(task: Task<GoogleSignInAccount>)

    /**
     * View models obtained through this fragment are built by the app-wide factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = appViewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle and suspends while the screen is stopped, so
        // sign-in activities only start when the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.signInRequests.collect { provider ->
                when (provider) {
                    SocialProvider.GOOGLE -> GoogleSignInRequest.start(this@BaseLoginFragment)
                    // This request code must differ from GoogleSignInRequest.REQUEST_CODE, since
                    // onActivityResult tells the two answers apart by code alone.
                    SocialProvider.FACEBOOK -> startActivityForResult(FacebookSignIn.signInIntent(), FACEBOOK_REQUEST_CODE)
                }
            }
        }
    }

    @Deprecated("The sign-ins answer through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks run for every result; each ignores codes that are not its own.
        GoogleSignInRequest.result(requestCode, data)?.let { handleGoogleSignIn(it) }
        if (requestCode == FACEBOOK_REQUEST_CODE) {
            // A null token, from a cancelled or failed sign-in, leads to no login call.
            FacebookSignIn.accessToken(resultCode, data)?.let { viewModel.login(SocialProvider.FACEBOOK, it) }
        }
    }

    /** Shows what a social sign-up's login came to: a known account is logged in, a new one fills the form. */
    fun setupObservers() {
        // Subclasses must call this after the view exists, since it uses viewLifecycleOwner; each
        // call starts another collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.registrationResult.collect { result ->
                when (result) {
                    is RegistrationResult.Success -> (requireActivity() as LoginNavigator).navigateToNext()
                    is NeedsSocialRegistration -> (requireActivity() as LoginNavigator).navigateToRegistration(viewModel.socialUserData!!)
                    is RegistrationFailure -> showAlertDialog(message = result.message)
                }
            }
        }
    }

    /**
     * Hides the activity's own toolbar and makes the screen's toolbar the action bar;
     * onDestroyView hands the action bar back.
     */
    fun setupToolbar(toolbar: Toolbar) {
        (activity as MainActivity).run { binding.toolbar.visibility = View.GONE; setSupportActionBar(toolbar) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).run { setSupportActionBar(binding.toolbar) }
    }

    private companion object {
        const val FACEBOOK_REQUEST_CODE = 9002
    }
}
