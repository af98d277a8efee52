/*
 * Two callbacks a screen implements, one for each change of the keyboard.
 */
package ui

/** What a screen does when the keyboard opens or closes. */
interface KeyboardToggleAction {
    fun onKeyboardVisible()

    fun onKeyboardInvisible()
}
