/*
 * Declares the moves the debate screens ask their navigator for, such as opening login.
 */
package ch.dorbero.android.debate.interfaces

/** Where the debate screens lead. */
interface DebateNavigator {
    fun openDebate(debateId: String)

    /** Opens the composer for the debate shown. */
    fun openComposer()

    fun openLogin()

    fun navigateBack()
}
