/*
 * Shows a paged list of debates with a shimmer placeholder, pull-to-refresh, sort, category and
 * search controls, all driven by DebateViewModel. onCreateView inflates the binding and starts
 * collectors on the view model's debates, selected beats and loading flows. onViewCreated then
 * wires the list, the refresh layout and the button listeners, shows the placeholder and calls
 * loadInitial(true). The scroll listener asks for the next page once the user drags to the end of
 * the list, passing the view model's current sort order, beats and query.
 */
package ch.dorbero.android.debate.fragments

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
import ch.dorbero.android.databinding.DebateFragmentBinding
import adapters.DebateAdapter
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.debate.viewmodel.DebateViewModel
import ui.BaseFragment
import listeners.DebateClickListener
import listeners.DebateEditorActionListener
import listeners.DebateItemActionHandler
import listeners.DebateItemClickHandler
import javax.inject.Inject
import refresh.DebateRefreshListener
import screens.ScreenName
import extensions.trackScreenView
import common.RemoteConfigReader

class DebateFragment : BaseFragment(R.layout.fragment_debate) {

  lateinit var binding: DebateFragmentBinding

  @Inject
  lateinit var remoteConfigReader: RemoteConfigReader

  private val debatesViewModel: DebateViewModel by viewModels()

  override val viewModel: DebateViewModel
    get() = debatesViewModel

  /**
   * This scrollListener handles the pagination. It listens to the scroll events and checks if the user has reached the end of the recyclerview and if so,
   * it will load more debates.
   */
  private val scrollListener = object : RecyclerView.OnScrollListener() {
    // Set only by a drag gesture and cleared after each page request, so scroll callbacks without
    // a drag (onScrolled also fires after layout passes) never load a page, and one drag loads at
    // most one page.
    var userScrolled: Boolean = false
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      val layoutManager = recyclerView.layoutManager as LinearLayoutManager
      val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
      val visibleItemCount = layoutManager.childCount
      val totalItemCount = layoutManager.itemCount

      // For example, a first visible position of 15 with 5 attached children and 20 items gives 20
      // >= 20, so the end of the list counts as reached.
      val pastVisiblesItems = firstVisibleItem + visibleItemCount
      // firstVisibleItem is -1 (NO_POSITION) when nothing is laid out, which the check rejects.
      // Lists holding fewer than 20 items never request another page.
      if (!viewModel.allDebatesLoaded && pastVisiblesItems >= totalItemCount && firstVisibleItem >= 0 && totalItemCount >= 20 && userScrolled) {
        // Incremented before the request, so each triggered load moves the offset forward by one.
        viewModel.pageOffset++
        viewModel.getDebates(
          sortOrder = viewModel.sortOrderState.value,
          selectedBeats = viewModel.selectedBeatsState.value,
          query = viewModel.queryState.value  // Pass the current search query

        )
        userScrolled = false
      }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        userScrolled = true
      }
    }
  }

  // Hides the loading placeholder and reveals the list
  private fun showList() {
    binding.run {
      shimmerViewContainer.stopShimmer()
      shimmerViewContainer.setVisibility(View.INVISIBLE)
      this.debatesRecyclerView.setVisibility(View.VISIBLE)
    }
  }

  private fun stopRefreshing() {
    binding.run {
      refreshLayout.setRefreshing(false)
      setLoading(false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment framework adds the returned root to the container
    // itself.
    binding =
      inflater.inflate(R.layout.fragment_debate , container , false).let {
        DebateFragmentBinding.bind(it)
      }

    // This cast throws if the fragment is hosted by any activity other than MainActivity.
    viewModel.navigator = requireActivity() as MainActivity

    // Collection pauses while the view is below STARTED and ends with it. Every debates emission,
    // including an empty list, ends the refresh and replaces the placeholder with the list.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.debatesState.collect {
        stopRefreshing()
        showList()
      }
    }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      // The filter controls are rebuilt on every change to the selected beats, not only once in
      // onViewCreated.
      viewModel.selectedBeatsState.collect { setupFilters() }
    }
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.loadingState.collect { loading -> setLoading(loading) }
    }
    trackScreenView(R.id.debateFragment , ScreenName.DISCUSSION_OVERVIEW)
    return binding.root
  }

  override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
    super.onViewCreated(view , savedInstanceState)

    binding.debatesRecyclerView.apply {
      ContextCompat.getDrawable(
        requireActivity() , R.drawable.recyclerview_horizontal_divider
      )?.let { drawable ->
        val divider =
          DividerItemDecoration(context , DividerItemDecoration.VERTICAL)
        divider.setDrawable(drawable)
        addItemDecoration(divider)
      }
      itemAnimator = DefaultItemAnimator()
      // The click and action handlers receive this fragment, so item events are routed back to it.
      adapter = DebateAdapter(
        DebateItemClickHandler(this@DebateFragment) ,
        DebateItemActionHandler(this@DebateFragment) ,
        remoteConfigReader
      )

      addOnScrollListener(scrollListener)
    }

    binding.refreshLayout.apply {
      setColorSchemeColors(
        resources.getColor(R.color.colorPrimary , null) ,
        resources.getColor(R.color.loadingSpinner_blue , null) ,
        resources.getColor(R.color.loadingSpinner_red , null) ,
        resources.getColor(R.color.loadingSpinner_pink , null) ,
        resources.getColor(R.color.loadingSpinner_green , null) ,
        resources.getColor(R.color.loadingSpinner_yellow , null) ,
        resources.getColor(R.color.loadingSpinner_black , null)
      )

           // Pull-to-refresh is handled by DebateRefreshListener. The spinner is stopped when the
           // next debates emission calls stopRefreshing.
           setOnRefreshListener(
        DebateRefreshListener(
          this@DebateFragment
        )
      )
    }

    // Shared by the sort, category and search buttons
    val filterClickListener = DebateClickListener(this@DebateFragment , 1)

    binding.closeSearchButton.setOnClickListener(
      DebateClickListener(
        this@DebateFragment , 2
      )
    )

    binding.newestButton.setOnClickListener(filterClickListener)
    binding.popularButton.setOnClickListener(filterClickListener)
    binding.categoriesButton.setOnClickListener(
      filterClickListener
    )
    binding.searchButton.setOnClickListener(filterClickListener)

    // Newest is marked as the selected sort button when the view is first created.
    binding.newestButton.setSelected(true)
    binding.searchToggleButton.setOnClickListener(
      DebateClickListener(
        this@DebateFragment , 3
      )
    )
    binding.searchEditText.setOnEditorActionListener(
      DebateEditorActionListener(
        this@DebateFragment
      )
    )

    // Called once here directly, and again by the selectedBeatsState collector on each emission.
    setupFilters()

    // The shimmer stays visible and the list stays hidden until the first debates emission calls
    // showList.
    binding.shimmerViewContainer.startShimmer()
    binding.shimmerViewContainer.setVisibility(View.VISIBLE)
    binding.debatesRecyclerView.setVisibility(
      View.INVISIBLE)
    // Clears any loading indicator before loadInitial(true) starts the first request.
    setLoading(false)
    loadInitial(true)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only the first one, so returning to this screen repeats the
    // action.
    runWhenVisible(DebateClickListener(this@DebateFragment , 0))
  }
}
