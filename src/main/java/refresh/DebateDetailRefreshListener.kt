/*
 * Reloads the comments for the fragment's debateId in the view model's current order, and turns
 * the spinner off once that load's job ends.
 */
package refresh

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.dorbero.android.debate.detail.fragments.DebateDetailFragment
import kotlinx.coroutines.launch

/** Pull to refresh loads the debate's comments again, then the spinner stops. */
class DebateDetailRefreshListener(private val fragment: DebateDetailFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val debateId = fragment.arguments?.getString("debateId") ?: return DebateDetailFragment.setRefreshingState(fragment, false)
        val viewModel = fragment.viewModel
        fragment.lifecycleScope.launch {
            // join also returns when the load fails, so the spinner stops either way.
            viewModel.getCommentsList(debateId, viewModel.order.value).join()
            DebateDetailFragment.setRefreshingState(fragment, false)
        }
    }
}
