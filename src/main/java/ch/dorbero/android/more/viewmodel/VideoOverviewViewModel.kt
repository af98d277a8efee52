/*
 * Pages through the video overview for the current segment, passing 20 and a page offset to the
 * repository, and exposes the latest result as a state flow. The first page loads on construction.
 * Each later getVideoOverview call fetches the next page, and loading marks a request in flight.
 */
package ch.dorbero.android.more.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import network.ApiResult
import ch.dorbero.android.BaseViewModel
import common.Resource
import ch.dorbero.android.more.video_overview.model.VideosResponse
import repository.MoreRepository
import repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoOverviewViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val videoRepository: MoreRepository
) : BaseViewModel(application, settingsRepository) {

    /**
     * Advances only after a successful fetch, so a failed page is retried at the same offset.
     */
    var pageOffset = 0
    var loading = false

    private val _videos = MutableStateFlow<Resource<VideosResponse>?>(null)
    val videos: StateFlow<Resource<VideosResponse>?> = _videos

    init {
        viewModelScope.launch {
            getVideoOverview()
        }
    }

    override fun getSettingsRepository() = settingsRepository

    fun getVideoOverview() = viewModelScope.launch {
        // Each call starts with Loading. A success holds only the page just fetched, replacing
        // earlier ones; a failure holds its error.
        _videos.value = Resource.Loading()
        // Stays true while the request runs and is cleared whether it succeeds or fails.
        loading = true

        val result = videoRepository.getVideos(
            currentSegment(),
            20,
            pageOffset
        )

        if (result is ApiResult.Success) {
            pageOffset++
            _videos.value = Resource.Success(result.value)
        } else _videos.value = result.toResource(application)
        loading = false
    }
}
