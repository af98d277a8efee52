/*
 * Fragment helpers for analytics, dialogs, snackbars, the toolbar and view visibility, which
 * JvmName gathers into one FragmentExtensions class for Java callers. useToolbar and setShown
 * follow the view lifecycle through viewLifecycleOwnerLiveData, so they act when the view appears
 * or goes.
 */
@file:JvmName("FragmentExtensions")

package extensions

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import analytics.Analytics
import analytics.AnalyticsTracker
import ch.dorbero.android.MainActivity
import com.google.android.material.snackbar.Snackbar
import tracking.TrackingScreen

/** Reports that the user sees [screen] (on the destination [destinationId], 0 for this fragment's own). */
fun Fragment.trackScreen(destinationId: Int = 0, screen: TrackingScreen, title: String? = null) {
    AnalyticsTracker.trackScreen(screen)
}

/** Shows [message] in a dialog, under [title] when there is one; [onDismiss] runs when the user closes it. */
fun Fragment.showAlertDialog(title: String? = null, message: String, onDismiss: (() -> Unit)? = null) {
    // onDismiss runs only from the OK button, not when the dialog is closed another way; a null
    // title shows no title.
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss?.invoke() }
        .show()
}
/** Shows [body]; a [title] becomes the action that closes the snackbar. */
fun Fragment.showSnackbar(title: String? = null, body: String) {
    val snackbar = Snackbar.make(requireView(), body, Snackbar.LENGTH_LONG)
    // Tapping the action only dismisses; without a title the snackbar closes by itself after its
    // long duration.
    if (title != null) snackbar.setAction(title) { snackbar.dismiss() }
    snackbar.show()
}

/** Records the view of [analyticsScreen] and marks the tab [hostMenuItemId] the screen belongs to. */
fun Fragment.trackScreen(hostMenuItemId: Int, analyticsScreen: Any) {
    (activity as? MainActivity)?.binding?.bottomNavigation?.menu?.findItem(hostMenuItemId)?.isChecked = true
    // The tab is checked only when the activity is MainActivity and has that item; the screen is
    // tracked either way.
    Analytics.trackScreen(analyticsScreen)
}

/** Puts the screen's own [toolbar] in the place of the activity's until the screen's view goes. */
fun Fragment.useToolbar(toolbar: Toolbar) {
    // Throws ClassCastException outside MainActivity.
    val activity = requireActivity() as MainActivity
    activity.setSupportActionBar(toolbar)
    // Hidden so that only the screen's toolbar shows.
    activity.binding.toolbar.visibility = View.GONE
    toolbar.setNavigationOnClickListener { activity.onSupportNavigateUp() }
    // Observed for the fragment's whole lifetime; a null owner means the screen's view was
    // destroyed.
    viewLifecycleOwnerLiveData.observe(this) { owner ->
        if (owner == null && activity.supportActionBar != null && !activity.isDestroyed) {
            // Skipped once the activity is destroyed or has no action bar.
            activity.setSupportActionBar(activity.binding.toolbar)
            activity.binding.toolbar.visibility = View.VISIBLE
        }
    }
}

/** Shows the view [id] of the fragment's layout or hides it, now or once the view exists. */
fun Fragment.setShown(id: Int, shown: Boolean) {
    val apply = { view: View -> view.findViewById<View>(id)?.visibility = if (shown) View.VISIBLE else View.GONE }
    val root = view
    // When there is no view yet, the observer stays for the fragment's lifetime, so every later
    // view of this fragment gets the same visibility.
    if (root != null) apply(root) else viewLifecycleOwnerLiveData.observe(this) { owner ->
        if (owner != null) view?.let(apply)
    }
}
