/*
 * Maps the login screen's buttons, by integer code, to a login call or navigation; any other code
 * does nothing.
 */
package loginui

import android.view.View
import androidx.navigation.fragment.findNavController
import ch.dorbero.android.R
import ch.dorbero.android.login.fragments.LoginFragment

/** The login screen's buttons: 0 logs in with the form's values, 1 opens the registration, 2 the password reset. */
class LoginClickListener(private val fragment: LoginFragment, private val button: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (button) {
            0 -> fragment.binding.run {
                // The username is trimmed but the password is passed as typed, so spaces in it
                // count.
                fragment.viewModel.login(usernameInput.text.toString().trim(), passwordInput.text.toString())
            }
            1 -> fragment.findNavController().navigate(R.id.registrationFragment)
            2 -> fragment.findNavController().navigate(R.id.resetPasswordFragment)
        }
    }
}
