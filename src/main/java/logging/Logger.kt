/*
 * Wraps Android's Log to write debug and error messages under one fixed tag, with a top-level
 * shortcut for debug.
 */
package logging

import android.util.Log

private const val TAG = "DorbeRo"

/** The app's log, under one tag. */
object Logger {
    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}

fun logDebug(message: String) = Logger.debug(message)
