/*
 * Supplies moderation screens with pending comments through a state flow. getPendingComments runs
 * in viewModelScope and first publishes Loading. It then asks the repository whether the user is
 * authorized. If not, it emits a localized not-authorized error and stops; otherwise it fetches
 * comments for the current segment and converts the reply with toResource. Two further shared
 * flows carry boolean results to collectors.
 */
package ch.dorbero.android.moderation.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.R
import ch.dorbero.android.moderation.models.PendingCommentsDomainModel
import common.Error
import common.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.PendingCommentsRepository
import repository.SettingsRepository
import state.resourceStateFlow

class ModerationViewModel(
    private val application: Application,
    private val settingsRepository: SettingsRepository,
    private val repository: PendingCommentsRepository
) : BaseViewModel(application, settingsRepository) {

    override fun getSettingsRepository(): SettingsRepository {
        return settingsRepository
    }

    private val pendingComments =
        resourceStateFlow<PendingCommentsDomainModel>()

    /**
     * Read-only view of the same flow, so observers cannot replace its value.
     */
    val pendingCommentsFlow: StateFlow<Resource<PendingCommentsDomainModel>> =
        pendingComments

    private val actionResults = MutableSharedFlow<Resource<Boolean>>()
    /**
     * With no replay buffer, a collector receives only results emitted while it is subscribed.
     */
    val actionResultsFlow: SharedFlow<Resource<Boolean>> = actionResults

    private val refreshEvents = MutableSharedFlow<Resource<Boolean>>()
    val refreshEventsFlow: SharedFlow<Resource<Boolean>> = refreshEvents

    fun getPendingComments() = viewModelScope.launch {
        // Set before the suspending calls so observers show the loading state for the whole
        // request.
        pendingComments.value = Resource.Loading()
        if (!repository.isAuthorized()) {
            pendingComments.emit(Error(application.getString(R.string.NotAuthorized)))
            return@launch
        }
        val response = repository.fetchPendingComments(currentSegment())
        pendingComments.value = response.toResource(application)
    }
}
