/*
 * Shows a paged list of videos in a RecyclerView, with a shimmer placeholder until data arrives.
 * onCreateView binds the layout and hands the hosting MainActivity to the view model as navigator.
 * It then starts collecting video state for the view's lifecycle, sets up the toolbar and list,
 * and restarts paging from offset zero if the view model has already paged. The scroll listener
 * shares paging state with the view model: it reads viewModel.loading and requests the next page
 * when a user drag reaches the end of the list. setLoadingState swaps the shimmer and the list as
 * loading starts and ends.
 */
package ch.dorbero.android.more.video_overview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.VideosAdapter
import ch.dorbero.android.databinding.FragmentVideoOverviewBinding
import videooverview.VideoOverviewItemActions
import videooverview.VideoOverviewNavigation
import videooverview.collectVideoState
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.more.viewmodel.VideoOverviewViewModel
import com.lokalise.sdk.LokaliseResources
import navigation.Destination
import base.BaseFragment
import ch.dorbero.android.BaseViewModel

class VideoOverviewFragment : BaseFragment(R.layout.fragment_video_overview) {

    val viewModel: VideoOverviewViewModel by viewModels()
    lateinit var binding: FragmentVideoOverviewBinding

    override fun getViewModel(): BaseViewModel = viewModel

    // Paging
    private var userScrolled = false
    /**
     * Requests another page only when no load is running, the last item is visible, at least 20
     * items are loaded and the scroll came from a user drag. For example, with 5 visible rows
     * starting at position 15 of 20 items, 5 + 15 >= 20 fires one request.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // findFirstVisibleItemPosition returns NO_POSITION (-1) when no row is visible, so the
            // >= 0 check blocks a request on an empty list.
            if (!viewModel.loading &&
                (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) &&
                totalItemCount >= 20 && userScrolled
            ) {
                viewModel.getVideoOverview()
                // Cleared so one drag fires at most one request; later onScrolled calls from the
                // same fling wait for the next drag.
                userScrolled = false
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_video_overview, container, false)
        binding = FragmentVideoOverviewBinding.bind(view)

        // The hosting activity must be a MainActivity, or this cast throws ClassCastException.
        viewModel.navigator = requireActivity() as MainActivity

        // Collection pauses while the view is below STARTED and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectVideoState(this@VideoOverviewFragment)
        }

        setupToolbar(binding.toolbar)

        binding.shimmerViewContainer.visibility = View.VISIBLE

        // Initializations for RecyclerView
        binding.videosRv.apply {
            this@VideoOverviewFragment.initializeDivider(this)
            this@VideoOverviewFragment.initializeItemAnimator(this)
            this@VideoOverviewFragment.initializeAdapter(this)
            this.addOnScrollListener(scrollListener)
        }

        loadInitialPage()
        // The list stays hidden behind the running shimmer until setLoadingState(false) shows it.
        setVideosVisible(false)
        setShimmerActive(true)

        navigateTo(R.id.moreFragment, Destination.VIDEOS_OVERVIEW)

        return binding.root
    }

    // RecyclerView helper functions
    private fun initializeDivider(recyclerView: RecyclerView) {
        // If the drawable cannot be loaded, the list gets no divider.
        ContextCompat.getDrawable(requireActivity(), R.drawable.recyclerview_horizontal_divider)?.let { dr ->
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(dr)
            }.also { dv ->
                recyclerView.addItemDecoration(dv)
            }
        }
    }

    private fun initializeItemAnimator(recyclerView: RecyclerView) {
        recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun initializeAdapter(recyclerView: RecyclerView) {
        recyclerView.apply {
            adapter = VideosAdapter(
                requireContext(),
                VideoOverviewItemActions(viewModel),
                VideoOverviewNavigation(this@VideoOverviewFragment)
            )
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        setVideosVisible(!isLoading)
        setShimmerActive(isLoading)
        // Once loading ends the shimmer is removed from the layout; only a new view sets it
        // VISIBLE again in onCreateView.
        if (!isLoading) {
            binding.shimmerViewContainer.visibility = View.GONE
        }
    }

    /** The view model loaded the first page when it was made; a new view of it starts the list over. */
    private fun loadInitialPage() {
        // On a view model that has not paged, pageOffset is 0 and nothing is fetched here;
        // otherwise the offset is reset to 0 before the fetch.
        if (viewModel.pageOffset > 0) {
            viewModel.pageOffset = 0
            viewModel.getVideoOverview()
        }
    }

    private fun setVideosVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden.
        binding.videosRv.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setShimmerActive(active: Boolean) {
        if (active) binding.shimmerViewContainer.startShimmer() else binding.shimmerViewContainer.stopShimmer()
    }

    override fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar?) {
        super.setupToolbar(toolbar)
        (activity as MainActivity).apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The title is read through LokaliseResources over contextWrapper; when contextWrapper is
        // null, the title is set to null.
        binding.toolbar.title = contextWrapper?.let { LokaliseResources(it).getString(R.string.more_playSuisseVideos) }
    }
}
