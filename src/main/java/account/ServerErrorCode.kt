/*
 * Maps a failed request's code to a localized message. fromCode compares codes exactly. DEFAULT's
 * code is null, so a null code matches DEFAULT directly, and an unknown code falls back to it;
 * SERVER_ERROR and DEFAULT show the same error text.
 */
package account

import android.content.Context
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources

/** The error codes of a failed request that are not about the login, each with its localized message. */
enum class ServerErrorCode(val code: String?, private val messageId: Int) {
    SERVER_ERROR("SERVER_ERROR", R.string.Error),
    NOT_FOUND("NOT_FOUND", R.string.reset_error_notFound),
    DEFAULT(null, R.string.Error);

    fun message(context: Context): String = LokaliseResources(context).getString(messageId)

    companion object {
        /** The code named [code]; DEFAULT for none or an unknown one. */
        @JvmStatic
        fun fromCode(code: String?): ServerErrorCode = values().firstOrNull { it.code == code } ?: DEFAULT
    }
}
