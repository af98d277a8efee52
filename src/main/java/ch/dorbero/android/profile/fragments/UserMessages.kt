/*
 * Small helpers for UserMessagesFragment: they start a messages load through its view model, swap
 * the toolbar, and show or hide its progress and empty views by id.
 */
package ch.dorbero.android.profile.fragments

import androidx.appcompat.widget.Toolbar
import extensions.setShown
import extensions.useToolbar
import ch.dorbero.android.R

/** Asks for the user's messages as the screen opens. */
internal fun UserMessagesFragment.loadMessages() = getViewModel().loadUserMessages()

/** The screen's toolbar in the place of the activity's, until the screen's view goes. */
fun base.BaseFragment.setToolbar(toolbar: Toolbar) = useToolbar(toolbar)

fun UserMessagesFragment.setLoading(loading: Boolean) = setShown(R.id.progress, loading)

fun UserMessagesFragment.setEmptyVisible(visible: Boolean) = setShown(R.id.empty_view, visible)
