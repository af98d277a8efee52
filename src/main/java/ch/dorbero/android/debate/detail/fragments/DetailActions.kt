/*
 * Extends the debate detail fragment with sending a comment and with preparing the window for the
 * keyboard.
 */
package ch.dorbero.android.debate.detail.fragments

import android.view.WindowManager
import ch.dorbero.android.debate.interfaces.DebateNavigator

/**
 * Opens the composer for the debate (or the reply target); a logged-out user is sent to log in,
 * the reply target kept for after.
 */
fun DebateDetailFragment.sendComment() {
    // A logged-in user goes straight to the composer, and nothing is saved in that case.
    if (viewModel.isLoggedIn()) return viewModel.openComposer()
    viewModel.repository.savePendingReply()
    (viewModel.navigator as DebateNavigator).openLogin()
}

/** The screen resizes for the keyboard, so the keyboard listener sees it open and close. */
fun DebateDetailFragment.initViews() {
    // The mode is set on the activity's window, so it stays in force for later screens of that
    // activity until something resets it.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
