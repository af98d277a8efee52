/*
 * Handles the keyboard's search key in the debate search field, turning the trimmed text into the
 * view model's query.
 */
package listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ch.dorbero.android.debate.fragments.DebateFragment

/** The keyboard's search action searches the debates for the text typed. */
class DebateEditorActionListener(private val fragment: DebateFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other editor actions return false, so their default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.viewModel.queryState.value = view.text.toString().trim()
        return true
    }
}
