/*
 * Folds or unfolds a comment's text on each tap.
 */
package ui

import android.widget.TextView
import ch.dorbero.android.debate.detail.fragments.DebateDetailFragment

/** More: shows a long comment's whole text, or folds it again. */
class MoreHandler(private val fragment: DebateDetailFragment) {
    fun onMore(text: TextView) {
        // A limit of six marks the text as folded: from 6 it opens to unlimited, and from any
        // other value it folds to 6.
        text.maxLines = if (text.maxLines == FOLDED) Int.MAX_VALUE else FOLDED
    }

    companion object {
        const val FOLDED = 6
    }
}
