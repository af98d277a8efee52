/*
 * Keeps the briefing screen's state as a StateFlow of Resource<Briefing>, filled by coroutines in
 * viewModelScope that ask BriefingRepository for a briefing by id or for the newest one in the
 * current segment. On creation it starts two independent coroutines with no order between them:
 * one syncs the user's language for the current segment, the other refreshes the repository. Each
 * load sets Loading first, then the repository result converted by toResource.
 */
package ch.dorbero.android.briefing.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.briefing.models.Briefing
import common.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.BriefingRepository
import repository.SettingsRepository
import repository.UserDataStore
import state.resourceStateFlow

class BriefingViewModel(
    private val application: Application,
    private val briefingRepository: BriefingRepository,
    private val settingsRepository: SettingsRepository,
    private val userDataStore: UserDataStore
) : BaseViewModel(application, settingsRepository) {

    private val _briefingState: MutableStateFlow<Resource<Briefing>> = resourceStateFlow()
    val briefingFlow: StateFlow<Resource<Briefing>> = _briefingState

    private var briefingId: String? = null

    init {
        viewModelScope.launch {
            currentSegment().let { segment ->
                userDataStore.syncLanguage(segment)
            }
        }
        viewModelScope.launch { briefingRepository.refresh() }
    }

    override fun getSettingsRepository(): SettingsRepository = settingsRepository

    fun getBriefing(briefingId: String) = viewModelScope.launch {
        this@BriefingViewModel.briefingId = briefingId
        _briefingState.value = Resource.Loading()

        // Each call launches a new coroutine and earlier ones are not cancelled; with overlapping
        // calls only the one for the last requested id sets the state.
        val result = briefingRepository.getBriefing(currentSegment(), briefingId)
            .toResource(application)
        if (this@BriefingViewModel.briefingId == briefingId) _briefingState.value = result
    }

    /**
     * Unlike getBriefing this leaves briefingId unchanged, so a getBriefing still in flight for
     * the stored id can overwrite this result when it finishes later.
     */
    fun getNewestBriefing() = viewModelScope.launch {
        _briefingState.value = Resource.Loading()

        _briefingState.value = briefingRepository.getNewestBriefing(currentSegment()).toResource(application)
    }
}
