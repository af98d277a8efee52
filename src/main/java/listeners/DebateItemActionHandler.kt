/*
 * Builds a plain-text send intent with the debate's title as subject and its canonical value as
 * text.
 */
package listeners

import android.content.Intent
import ch.dorbero.android.debate.fragments.DebateFragment
import ch.dorbero.android.debate.model.Debate

/** Shares a debate's link through the apps the user picks. */
class DebateItemActionHandler(private val fragment: DebateFragment) {
    fun onShare(debate: Debate) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, debate.title)
            .putExtra(Intent.EXTRA_TEXT, debate.canonical)
        // The chooser always asks, without a title, instead of sending straight to a default app.
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
