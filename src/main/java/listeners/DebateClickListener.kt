/*
 * One listener class serves several debate list buttons, picked by an integer action code, and
 * also runs as a Runnable that redraws the filters. Clicks write into the fragment's view model
 * state (sort order, query, selected beats) or show and hide the search bar. Every click ends by
 * redrawing the filters from that state.
 */
package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.R
import ch.dorbero.android.debate.fragments.CategoryBottomSheetFragment
import ch.dorbero.android.debate.fragments.DebateFragment
import ch.dorbero.android.debate.fragments.setupFilters
import ch.dorbero.android.debate.model.SortOrder
import kotlinx.coroutines.launch

/**
 * The debate list's buttons, by [action]: 0 shows the filters as they stand (run on resume),
 * 1 a sort, categories or search button, 2 closes the search bar, 3 opens it.
 */
class DebateClickListener(private val fragment: DebateFragment, private val action: Int) : View.OnClickListener, Runnable {

    override fun run() = fragment.setupFilters()

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val binding = fragment.binding
        when (action) {
            0 -> run()
            1 -> when (view.id) {
                R.id.debate_newest_button -> viewModel.sortOrderState.value = SortOrder.NEWEST
                R.id.debate_popular_button -> viewModel.sortOrderState.value = SortOrder.POPULAR
                R.id.debate_search_button -> viewModel.queryState.value = binding.searchEditText.text.toString().trim()
                // Beats are loaded before the sheet is built, so it opens with the current list
                // and selection; the coroutine is tied to the fragment's lifecycle.
                R.id.debate_categories_button -> fragment.lifecycleScope.launch {
                    viewModel.loadBeats()
                    val sheet = CategoryBottomSheetFragment(viewModel.beatsState.value, viewModel.selectedBeatsState.value)
                    // An empty selection is stored as null rather than as an empty list.
                    sheet.onSelectionChanged = { beats -> viewModel.selectedBeatsState.value = beats.ifEmpty { null } }
                    sheet.show(fragment.childFragmentManager, "categories")
                }
            }
            2 -> {
                // The field, the bar and the query are all reset, so the list drops the search as
                // well as hiding it.
                binding.searchEditText.setText("")
                binding.searchBar.visibility = View.GONE
                viewModel.queryState.value = ""
            }
            3 -> binding.searchBar.visibility = View.VISIBLE
        }
        // Runs after every branch, so action 0 redraws the filters twice and an unknown code still
        // redraws them once.
        fragment.setupFilters()
    }
}
