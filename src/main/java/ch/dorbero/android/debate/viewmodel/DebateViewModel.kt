/*
 * Loads debates for an overview screen one page at a time and publishes each result as a Resource
 * in debatesState, alongside the segment's beats. The sort order, the selected beats and the query
 * are each a MutableStateFlow. A change to any of them goes through resetAndReload, which cancels
 * the fetch in flight and calls getDebates again from offset zero. getDebates guards itself with
 * isFetching and stores its own Job in fetchJob so that a later filter change can cancel it. Each
 * fetch that completes is also reported to Tracker with the filter it used.
 */
package ch.dorbero.android.debate.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.debate.model.Beat
import ch.dorbero.android.debate.model.DebatesResponse
import ch.dorbero.android.debate.model.SortOrder
import repository.DebateRepository
import state.resourceStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import common.Resource
import screens.ScreenName
import repository.SettingsRepository
import tracking.Tracker
import tracking.TrackingEvent

class DebateViewModel(
  val context: Application,
  private val debateRepository: DebateRepository,
  private val settingsRepository: SettingsRepository,
) : BaseViewModel(context, settingsRepository) {

  override fun getSettingsRepository(): SettingsRepository = settingsRepository

  val debatesState: MutableStateFlow<Resource<DebatesResponse>> = resourceStateFlow()

  /**
   * Read-only view of the same flow as debatesState, so every write to debatesState reaches
   * collectors of debates.
   */
  val debates: StateFlow<Resource<DebatesResponse>> = debatesState

  val beatsState = MutableStateFlow<List<Beat>>(emptyList())
  val beats: StateFlow<List<Beat>> = beatsState

  var sortOrderState = MutableStateFlow(SortOrder.NEWEST)
  /**
   * Null means no beat filter, and getDebates then passes null, not a joined id string, to the
   * repository.
   */
  var selectedBeatsState = MutableStateFlow<List<Beat>?>(null)
  val loadingState = MutableStateFlow(false)

  val queryState = MutableStateFlow("")

  /**
   * Offset sent with each page request; resetAndReload sets it back to 0.
   */
  var pageOffset = 0

  var allDebatesLoaded = false
  private var isFetching = false
  private var fetchJob: Job? = null

  /**
   * A StateFlow delivers its current value to each new collector, so each of the three collectors
   * below calls resetAndReload once as soon as it starts, in addition to the initial load launched
   * last.
   */
  init {
    this@DebateViewModel.viewModelScope.launch {
      sortOrderState.collect {
        this@DebateViewModel.resetAndReload(it, selectedBeatsState.value, queryState.value)
      }
    }

    this@DebateViewModel.viewModelScope.launch {
      selectedBeatsState.collect {
        this@DebateViewModel.resetAndReload(sortOrderState.value, it, queryState.value)
      }
    }

    this@DebateViewModel.viewModelScope.launch {
      queryState.collect {
        this@DebateViewModel.resetAndReload(sortOrderState.value, selectedBeatsState.value, it)
      }
    }

    this@DebateViewModel.viewModelScope.launch {
      loadInitialDebates(this@DebateViewModel)
    }
  }

  /**
   * getDebates only launches a coroutine and returns its Job, which is not joined here, so
   * allDebatesLoaded becomes true as soon as that fetch is launched.
   */
  private fun loadInitialDebates(viewModel: DebateViewModel): Job =
    this@DebateViewModel.viewModelScope.launch {
      viewModel.getDebates(
        viewModel.sortOrderState.value,
        viewModel.selectedBeatsState.value,
        viewModel.queryState.value,
      )
      this@DebateViewModel.allDebatesLoaded = true
    }

  /** Reloads debates from the first page, using the current filter parameters. */
  private fun resetAndReload(
    sortOrder: SortOrder,
    selectedBeats: List<Beat>?,
    query: String,
  ) {
    // Filter changes restart paging from the first page, in place of a fetch still in flight.
    this@DebateViewModel.pageOffset = 0
    this@DebateViewModel.fetchJob?.cancel()
    // Clearing the flag lets the getDebates call below pass its guard, since the cancelled
    // coroutine may not have reached its own reset.
    this@DebateViewModel.isFetching = false
    this@DebateViewModel.getDebates(
      sortOrder,
      selectedBeats,
      query,
    )
  }

  /** Fetches a page of debates from the repository and updates debatesState accordingly. */
  fun getDebates(
    sortOrder: SortOrder,
    selectedBeats: List<Beat>?,
    query: String,
  ) = this@DebateViewModel.viewModelScope.launch {
    // While a fetch is in flight, further calls return at once without fetching, so the first
    // request started wins until its response arrives or a filter change cancels it.
    if (this@DebateViewModel.isFetching) return@launch
    this@DebateViewModel.isFetching = true
    // This coroutine's own Job, kept so that resetAndReload can cancel this fetch.
    this@DebateViewModel.fetchJob = coroutineContext[Job]
    this@DebateViewModel.debatesState.value = Resource.Loading()

    val response =
      this@DebateViewModel.debateRepository.getDebates(
        this@DebateViewModel.currentSegment,
        PAGE_SIZE,
        this@DebateViewModel.pageOffset,
        selectedBeats?.joinToString(",") { it.id },
        query,
        sortOrder.value,
      )

    // The repository response replaces the Loading state after toResource converts it using the
    // application context.
    this@DebateViewModel.debatesState.value = response.toResource(this@DebateViewModel.context)

    this@DebateViewModel.isFetching = false

    val filter =
      TrackingEvent.DiscussionFilter(
        query,
        sortOrder,
        selectedBeats?.joinToString(", ") { it.label }.orEmpty(),
      )
    Tracker.track(
      TrackingEvent.Discussion(filter),
      ScreenName.DISCUSSION_OVERVIEW,
      this@DebateViewModel.currentLocale,
    )
  }

  /** Loads the segment's beats, for the categories sheet; on failure the beats stay as they were. */
  suspend fun loadBeats() {
    val result = debateRepository.getBeats(currentSegment)
    if (result is ApiResult.Success) beatsState.value = result.value
  }

  companion object {
    /**
     * Number of debates requested per call; with pageOffset 0 a request asks for 20 debates
     * starting at offset 0.
     */
    private const val PAGE_SIZE = 20
  }
}
