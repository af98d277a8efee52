package logging

import android.util.Log

/** The app's log. */
object Logger {
    private const val TAG = "DorbeRo"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
