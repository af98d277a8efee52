/*
 * Reacts to a swipe by calling startRefresh on the fragment, then one of two view model loads.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.dorbero.android.briefing.fragments.BriefingFragment

/** Pull to refresh: loads the fragment's briefing again, the given one or the newest. */
class BriefingRefreshListener(private val fragment: BriefingFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.startRefresh()
        val briefingId = fragment.arguments?.getString("briefingId")
        // A missing argument and a missing arguments bundle both fall back to the newest briefing.
        if (briefingId != null) fragment.getViewModel().getBriefing(briefingId) else fragment.getViewModel().getNewestBriefing()
    }
}
