/*
 * Extends the briefing archive screen. A derived flow says whether a page is loading, and a
 * collector appends each loaded page and records loading on the view model. Two helpers switch the
 * shimmer placeholder and the list between visible and invisible.
 */
package ch.dorbero.android.more.briefing_archive.fragments

import adapters.BriefingArchiveAdapter
import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.more.viewmodel.BriefingArchiveViewModel
import common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether a page of the archive is being loaded. */
val BriefingArchiveViewModel.loadingState: Flow<Boolean>
    get() = briefings.map { it is Resource.Loading }

/** Adds each page the view model loads to the list; paging waits while one loads. */
fun BriefingArchiveFragment.reloadBriefings() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.briefings.collect { state ->
            viewModel.loading = state is Resource.Loading
            // Each success adds to the list rather than replacing it, so every page appears once
            // per emission.
            if (state is Resource.Success) {
                (binding.briefingArchiveRvList.adapter as BriefingArchiveAdapter).addBriefings(state.data.briefings)
            }
        }
    }
}

fun BriefingArchiveFragment.setShimmerVisible(visible: Boolean) {
    // INVISIBLE rather than GONE keeps the shimmer's space in the layout.
    binding.shimmerViewContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    // Hiding also stops the animation, and showing starts it again.
    if (visible) binding.shimmerViewContainer.startShimmer() else binding.shimmerViewContainer.stopShimmer()
}

fun BriefingArchiveFragment.setContentVisible(visible: Boolean) {
    // Like the shimmer, the list keeps its layout space while hidden.
    binding.briefingArchiveRvList.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
