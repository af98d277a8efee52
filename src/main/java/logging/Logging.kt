package logging

import android.util.Log

fun logDebug(message: String) {
    Log.d("dorbeRo", message)
}
