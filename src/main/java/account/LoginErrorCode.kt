/*
 * Maps the code string of a refused login to a message read through Lokalise's resources. fromCode
 * matches codes exactly, so "LOCKED" gives LOCKED, but "locked", null or any other string falls
 * back to DEFAULT and its generic error text.
 */
package account

import android.content.Context
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources

/** The error codes the back end answers a refused login with, each with its localized message. */
enum class LoginErrorCode(val code: String, private val messageId: Int) {
    BAD_CREDENTIALS("BAD_CREDENTIALS", R.string.login_error_badCredentials),
    LOCKED("LOCKED", R.string.login_error_locked),
    NOT_ACTIVATED("NOT_ACTIVATED", R.string.login_error_notActivated),
    NOT_LOGGED("NOT_LOGGED", R.string.login_error_notLogged),
    NOT_REGISTERED("NOT_REGISTERED", R.string.login_error_notRegistered),
    DEFAULT("DEFAULT", R.string.Error);

    fun code(): String = code

    /**
     * The text is read through a LokaliseResources made from the given context on each call.
     */
    fun message(context: Context): String = LokaliseResources(context).getString(messageId)

    companion object {
        /** The code named [code]; DEFAULT for none or an unknown one. */
        @JvmStatic
        fun fromCode(code: String?): LoginErrorCode = values().firstOrNull { it.code == code } ?: DEFAULT
    }
}
