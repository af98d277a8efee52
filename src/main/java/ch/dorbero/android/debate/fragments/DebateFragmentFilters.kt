/*
 * Extends the debate list fragment. One function marks the filter buttons from the view model's
 * current state. The other collects pages of debates into the adapter and tells the view model
 * when paging can stop.
 */
package ch.dorbero.android.debate.fragments

import androidx.lifecycle.lifecycleScope
import adapters.DebateAdapter
import ch.dorbero.android.debate.model.SortOrder
import common.Resource

/** Shows which sort is chosen and whether beats are. */
fun DebateFragment.setupFilters() {
    binding.newestButton.isSelected = viewModel.sortOrderState.value == SortOrder.NEWEST
    binding.popularButton.isSelected = viewModel.sortOrderState.value == SortOrder.POPULAR
    // A null selection and an empty one both leave the categories button unselected.
    binding.categoriesButton.isSelected = !viewModel.selectedBeatsState.value.isNullOrEmpty()
}

/**
 * Shows each page of debates loaded: the first page (offset 0) in place of the list, the next
 * ones after it (after a [clear] the list starts empty). Paging stops once all hits are shown.
 */
fun DebateFragment.loadInitial(clear: Boolean) {
    val adapter = binding.debatesRecyclerView.adapter as DebateAdapter
    if (clear) adapter.submit(emptyList(), append = false)
    // Collection pauses while the view is below started and ends with the view's lifecycle.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.debatesState.collect { state ->
            if (state is Resource.Success) {
                // Offset 0 replaces the rows; any later offset, for example 20, appends the new
                // page after what is shown.
                adapter.submit(state.data.debates.orEmpty(), append = viewModel.pageOffset > 0)
                // With 45 total hits and pages of 20, reaching 40 items keeps paging on; the third
                // page brings 45 and stops it.
                viewModel.allDebatesLoaded = adapter.itemCount >= state.data.totalHits
            }
        }
    }
}
