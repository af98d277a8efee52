/*
 * Watches the layouts of a content view to infer whether the soft keyboard is showing, and reports
 * each open or close to a toggle action.
 */
package keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import ui.KeyboardToggleAction

/**
 * Tells [action] when the keyboard opens or closes: it is open while the visible part of
 * [contentView] is short of its height by more than a seventh.
 */
class KeyboardVisibilityListener(private val contentView: View?, private val action: KeyboardToggleAction) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var visible = false

    override fun onGlobalLayout() {
        val view = contentView ?: return
        val frame = Rect().also { view.getWindowVisibleDisplayFrame(it) }
        val height = view.rootView.height
        // Example: a root height of 1400 and a visible frame of 900 leave 500 hidden, which
        // exceeds 1400 / 7 = 200, so the keyboard counts as open.
        val nowVisible = height - frame.height() > height / 7
        // Only changes are reported, so repeated layouts in one state never call the action twice.
        if (nowVisible == visible) return
        visible = nowVisible
        if (visible) action.onKeyboardVisible() else action.onKeyboardInvisible()
    }
}
