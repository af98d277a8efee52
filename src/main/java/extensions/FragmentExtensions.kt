@file:JvmName("FragmentExtensions")

package extensions

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import tracking.TrackingScreen

/** Reports that the user sees [screen] (on the destination [destinationId], 0 for this fragment's own). */
fun Fragment.trackScreen(destinationId: Int = 0, screen: TrackingScreen, title: String? = null) {
    AnalyticsTracker.trackScreen(screen)
}

/** Shows [message] in a dialog, under [title] when there is one; [onDismiss] runs when the user closes it. */
fun Fragment.showAlertDialog(title: String? = null, message: String, onDismiss: (() -> Unit)? = null) {
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss?.invoke() }
        .show()
}
