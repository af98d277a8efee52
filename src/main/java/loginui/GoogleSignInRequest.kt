/*
 * Starts Google's sign-in, asking for an ID token for the server client id in resources and the
 * email, and reads its answer.
 */
package loginui

import android.content.Intent
import androidx.fragment.app.Fragment
import ch.dorbero.android.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

/** Asks Google's sign-in for an account with an ID token the back end accepts, and reads its answer. */
object GoogleSignInRequest {
    /**
     * The request code links the started activity to its answer and must differ from other codes
     * used by the same fragment, such as Facebook's.
     */
    const val REQUEST_CODE = 9001

    fun start(fragment: Fragment) {
        // requestIdToken makes the returned account carry an ID token issued for that server
        // client id.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(fragment.getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        fragment.startActivityForResult(GoogleSignIn.getClient(fragment.requireActivity(), options).signInIntent, REQUEST_CODE)
    }

    /** The signed-in account of an answer to [start], or null when [requestCode] is another request's. */
    fun result(requestCode: Int, data: Intent?): Task<GoogleSignInAccount>? =
        if (requestCode == REQUEST_CODE) GoogleSignIn.getSignedInAccountFromIntent(data) else null
}
