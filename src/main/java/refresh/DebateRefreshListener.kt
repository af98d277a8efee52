/*
 * Reloads the debate list with the view model's current sort order, beats and query.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.dorbero.android.debate.fragments.DebateFragment

/** Pull to refresh loads the debates again from the first page, with the current filters. */
class DebateRefreshListener(private val fragment: DebateFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel
        // Reset first, so the reload starts at page zero whatever page was reached before.
        viewModel.pageOffset = 0
        viewModel.getDebates(viewModel.sortOrderState.value, viewModel.selectedBeatsState.value, viewModel.queryState.value)
    }
}
