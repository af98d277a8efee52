/*
 * Builds the More screen's items from navigation links and publishes them as a resource state. On
 * creation it sets Loading, then collects the repository's link stream for as long as
 * viewModelScope lives. Each emission becomes either a success list or an error.
 */
package ch.dorbero.android.more.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import common.Resource
import common.ErrorState
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources
import ch.dorbero.android.more.model.NavigationItem
import ch.dorbero.android.more.model.NavigationItemFactory
import repository.NavigationRepository
import repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MoreViewModel(
    private val application: Application,
    private val settingsRepository: SettingsRepository,
    private val navigationRepository: NavigationRepository
) : BaseViewModel(application, settingsRepository) {

    /**
     * Null only until the init block sets Loading.
     */
    private val _navigationItems = MutableStateFlow<Resource<List<NavigationItem>>?>(null)
    val navigationItems: StateFlow<Resource<List<NavigationItem>>?> = _navigationItems

    init {
        viewModelScope.launch {
            _navigationItems.value = Resource.Loading()
            navigationRepository.dataSource.getNavigationLinks().collect { response ->
                _navigationItems.value = if (response != null) {
                    // The factory also receives the current segment, so the items reflect the
                    // segment at the moment each emission arrives.
                    Resource.Success(
                        NavigationItemFactory.createNavigationItemList(
                            application,
                            currentSegment(),
                            response
                        )
                    )
                } else {
                    // A null emission becomes a localized generic error; a later non-null emission
                    // replaces it.
                    ErrorState(LokaliseResources(application).getString(R.string.Error))
                }
            }
        }
    }

    override fun getSettingsRepository() = settingsRepository
}
