/*
 * Fills a BriefingFragment's views from its view model's briefing flow. It is a suspend
 * (CoroutineScope) -> Unit, so it can be passed wherever a coroutine block is expected. A success
 * writes the texts, loads the detail page into the web view, stores the share text and reveals the
 * content. An error only shows a dialog. Both outcomes first end every loading indicator through
 * loaded.
 */
package ch.dorbero.android.briefing.fragments

import android.view.View
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources
import common.Resource
import common.ResourceError
import kotlinx.coroutines.CoroutineScope
import extensions.showErrorDialog

/**
 * Shows the briefing state of the fragment's view model: the loaded briefing with its share text,
 * or the error of a failed load; either ends the loading state.
 */
class StateCollector(private val fragment: BriefingFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends for as long as the flow runs, so the views follow each new state until the
     * calling coroutine is cancelled; any state other than the two below changes nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().briefingFlow.collect { state ->
            when (state) {
                is Resource.Success -> {
                    val briefing = state.data
                    val binding = fragment.binding
                    binding.title.text = briefing.title
                    binding.date.text = briefing.displayDate
                    // The names are joined with the default separator, so authors A and B give "A,
                    // B".
                    binding.authors.text = briefing.authors.joinToString { it.name }
                    // Fills the briefing_next string with the next briefing's date, read through
                    // LokaliseResources instead of the context's own resources.
                    binding.emptyView.text = LokaliseResources(fragment.requireContext())
                        .getString(R.string.briefing_next, briefing.dateNextBriefing)
                    binding.webView.loadUrl(briefing.htmlDetailUrl)
                    // The title and the canonical value on two lines, read back later from
                    // fragment.shareText.
                    fragment.shareText = "${briefing.title}\n${briefing.canonical}"
                    loaded()
                    binding.content.visibility = View.VISIBLE
                }
                is ResourceError -> {
                    // The content's visibility is left alone, so a briefing shown earlier stays
                    // visible behind the dialog.
                    loaded()
                    fragment.showErrorDialog(null, state.message)
                }
            }
        }
    }

    /**
     * Ends all three loading indicators (the pull-to-refresh spinner, the shimmer placeholder and
     * the loading view) for either outcome.
     */
    private fun loaded() {
        val binding = fragment.binding
        binding.swipeRefresh.isRefreshing = false
        binding.shimmerView.stopShimmer()
        binding.shimmerView.visibility = View.GONE
        fragment.showLoading(false)
    }
}
