/*
 * Sends a tapped debate's id to the navigator held by the fragment's view model, which must be a
 * DebateNavigator.
 */
package listeners

import ch.dorbero.android.debate.fragments.DebateFragment
import ch.dorbero.android.debate.interfaces.DebateNavigator
import ch.dorbero.android.debate.model.Debate

/** Opens a tapped debate. */
class DebateItemClickHandler(private val fragment: DebateFragment) {
    fun onClick(debate: Debate) = (fragment.viewModel.navigator as DebateNavigator).openDebate(debate.id)
}
