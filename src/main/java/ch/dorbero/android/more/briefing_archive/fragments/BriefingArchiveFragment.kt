/*
 * Shows the briefing archive as a paged list and opens a briefing's detail screen when the adapter
 * hands back a bundle. onCreateView inflates the binding and gives the view model the hosting
 * MainActivity as navigator. It also collects the loading state to swap shimmer and content,
 * configures the list and its scroll listener, and then reloads the briefings. Paging relies on
 * the scroll listener and the userScrolled flag: a further page is requested only after a user
 * drag has brought the end of the list into view.
 */
package ch.dorbero.android.more.briefing_archive.fragments

import adapters.BriefingArchiveAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.databinding.FragmentBriefingArchiveBinding
import ch.dorbero.android.more.viewmodel.BriefingArchiveViewModel
import com.lokalise.sdk.LokaliseResources
import navigation.Destination

class BriefingArchiveFragment : BaseFragment(R.layout.fragment_briefing_archive) {
    lateinit var binding: FragmentBriefingArchiveBinding

    val viewModel: BriefingArchiveViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Set only by a user drag and cleared after each page request, so onScrolled calls caused by
     * layout changes cannot request pages on their own.
     */
    var userScrolled = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast throws if the list uses any other layout manager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            // Example: first visible 15, 6 visible and 20 items gives 21 >= 20, so a load fires;
            // with only 12 items the 20-item check blocks it, so a list under 20 items never
            // requests more.
            val totalItemCount = layoutManager.itemCount

            // load the next page once the end of a full page has been reached by the user
            if (!viewModel.loading
                && visibleItemCount + firstVisibleItem >= totalItemCount
                && firstVisibleItem >= 0
                && totalItemCount >= 20
                && userScrolled
            ) {
                viewModel.getBriefingArchive()
                // Cleared at once so further onScrolled callbacks before the next drag do not
                // request another page.
                userScrolled = false
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a drag counts; settling or idle states leave the flag unchanged.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolled = true
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        setShimmerVisible(isLoading)
        setContentVisible(!isLoading)

        // GONE removes the shimmer container from the layout once loading ends.
        if (!isLoading) binding.shimmerViewContainer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBriefingArchiveBinding.inflate(inflater, container, false)
        // Requires the host activity to be MainActivity; otherwise the cast throws.
        viewModel.navigator = requireActivity() as MainActivity

        // Collection pauses while the view is below STARTED, resumes when it returns to STARTED
        // and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loadingState.collect { isLoading -> setLoading(isLoading) }
        }

        setupToolbar(binding.toolbar)

        binding.shimmerViewContainer.visibility = View.VISIBLE

        binding.briefingArchiveRvList.apply {
            // The divider is added only when the drawable resolves; otherwise the list has no
            // separators.
            ContextCompat.getDrawable(requireActivity(), R.drawable.recyclerview_horizontal_divider)
                ?.let {
                    val itemDecoration = DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                    itemDecoration.setDrawable(it)
                    addItemDecoration(itemDecoration)
                }

            itemAnimator = DefaultItemAnimator()
            // The adapter receives the page-loading function and a callback that navigates to the
            // detail screen with the bundle the adapter supplies.
            adapter =
                BriefingArchiveAdapter(
                    requireContext(),
                    viewModel::getBriefingArchive,
                    { bundle -> findNavController().navigate(R.id.briefingDetailFragment, bundle) }
                )
            addOnScrollListener(scrollListener)
        }

        reloadBriefings()

        // Content starts visible; the loadingState collector switches to the shimmer whenever
        // loading becomes true.
        setShimmerVisible(false)
        setContentVisible(true)

        navigateTo(R.id.moreFragment, Destination.PREVIOUS_BRIEFING_OVERVIEW)

        return binding.root
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is read through LokaliseResources rather than the plain resources.
        binding.toolbar.title = LokaliseResources(requireContext()).getString(R.string.AllPreviousBriefings)
    }
}
