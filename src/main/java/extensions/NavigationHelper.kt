/*
 * Fragment helpers for navigation and errors: one wires the system back button to the navigation
 * stack and records a screen view with the user's saved locale, the other shows a localized error
 * dialog. Both need the fragment attached, since they call requireActivity or requireContext.
 */
@file:JvmName("NavigationHelper")

package extensions

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources
import analytics.Tracker
import analytics.TrackingEvents
import screens.ScreenName

/** Back returns to [destinationId] where it is on the stack, else to the previous screen; the screen view is tracked. */
fun Fragment.setBackNavigation(destinationId: Int, screen: ScreenName, extras: Map<String, String>? = null) {
    // The callback is registered with this fragment as lifecycle owner, so it is only active while
    // the fragment is started.
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        // popBackStack(destinationId, false) returns false when that destination is not on the
        // stack, and the || then pops a single screen instead.
        override fun handleOnBackPressed() { findNavController().run { popBackStack(destinationId, false) || popBackStack() } }
    })
    val locale = (requireActivity().application as DorbeRoApplication).settingsRepository.getSettings().locale
    Tracker.track(TrackingEvents.ScreenView(extras), screen, locale)
}

/** Shows [message] in a dialog titled [title] (the general error by default); OK runs [onOk]. */
fun Fragment.showErrorDialog(title: String? = null, message: String?, onOk: (() -> Unit)? = null) {
    AlertDialog.Builder(requireContext())
        .setTitle(title ?: LokaliseResources(requireContext()).getString(R.string.Error))
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }
        .show()
}
