/*
 * After each edit, updates the composer's counter and submit button, found in the fragment's view;
 * with no view it does nothing.
 */
package composer

import android.text.Editable
import android.text.TextWatcher
import ch.dorbero.android.debate.fragments.ComposerBottomSheetFragment
import android.widget.TextView
import ch.dorbero.android.R

/** Counts down the characters left of a comment's 140 as the user types; submit needs some text. */
class CounterTextWatcher(private val fragment: ComposerBottomSheetFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable) {
        val view = fragment.view ?: return
        // Shows the characters left, so 145 characters read -5/140.
        view.requireViewById<TextView>(R.id.composer_counter).text = "${MAX_LENGTH - text.length}/$MAX_LENGTH"
        // isNotBlank keeps submit disabled for whitespace-only text, as does text over the limit.
        view.requireViewById<TextView>(R.id.composer_submit).isEnabled = text.isNotBlank() && text.length <= MAX_LENGTH
    }

    companion object {
        const val MAX_LENGTH = 140
    }
}
