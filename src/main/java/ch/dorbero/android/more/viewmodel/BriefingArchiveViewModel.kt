/*
 * Loads the briefing archive for the current segment page by page, passing 20 and a page offset to
 * the repository, and exposes the latest outcome through a state flow. Construction requests the
 * first page. Each later call to getBriefingArchive asks for the next one, and the page counter
 * moves only on success.
 */
package ch.dorbero.android.more.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import network.ApiResult
import common.Resource
import ch.dorbero.android.more.briefing_archive.model.PreviousBriefingsResponse
import repository.MoreRepository
import repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BriefingArchiveViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val archiveRepository: MoreRepository
) : BaseViewModel(application, settingsRepository) {

    /**
     * Count of successful fetches, sent as the offset. It stays put after a failure, so the same
     * page is requested again.
     */
    var pageOffset = 0
    var loading = false

    private val _briefings = MutableStateFlow<Resource<PreviousBriefingsResponse>?>(null)
    val briefings: StateFlow<Resource<PreviousBriefingsResponse>?> = _briefings

    init {
        viewModelScope.launch {
            getBriefingArchive()
        }
    }

    override fun getSettingsRepository() = settingsRepository

    fun getBriefingArchive() = viewModelScope.launch {
        // Loading comes first on every call. A success then replaces the value with only the
        // newest page, not a merged list; a failure with its error.
        _briefings.value = Resource.Loading()

        val result = archiveRepository.getPreviousBriefings(
            currentSegment(),
            20,
            pageOffset
        )

        if (result is ApiResult.Success) {
            // Example: after two successes, the next request sends offset 2.
            pageOffset++
            _briefings.value = Resource.Success(result.value)
        } else _briefings.value = result.toResource(application)
    }
}
