package ch.dorbero.android.profile.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import cache.CacheStore
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.login.model.CountryCodesResponse
import ch.dorbero.android.login.model.ValidationState
import ch.dorbero.android.onboarding.model.ActivatedSite
import ch.dorbero.android.profile.model.UpdateProfileModel
import ch.dorbero.android.profile.model.User
import common.Environment
import common.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.AccountRepository
import repository.SettingsRepository
import repository.SiteRepository
import user.UserRepository
import util.mutableResourceFlow

class ProfileUpdateViewModel(
    private var application: Application,
    private var accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private var cacheStore: CacheStore,
    private var siteRepository: SiteRepository,
    override var settingsRepository: SettingsRepository,
    environment: Environment,
) : BaseViewModel(application, settingsRepository) {

    private val userState: MutableStateFlow<Resource<User>> = mutableResourceFlow()

    val userFlow: StateFlow<Resource<User>> = userState

    /**
     * With no replay, an update event emitted while nothing is collecting is lost and is not
     * delivered to a later collector.
     */
    private var updateEventsFlow = MutableSharedFlow<Resource<Boolean>>()

    val updateEvents: SharedFlow<Resource<Boolean>> = updateEventsFlow

    private var saveEventsFlow = MutableSharedFlow<Resource<Boolean>>()

    val saveEvents: SharedFlow<Resource<Boolean>> = saveEventsFlow

    private val countryCodesState: MutableStateFlow<Resource<CountryCodesResponse>> =
        mutableResourceFlow()

    val countryCodes: StateFlow<Resource<CountryCodesResponse>> = countryCodesState

    private val activatedSitesState: MutableStateFlow<Resource<List<ActivatedSite>>> =
        mutableResourceFlow()

    val activatedSites: StateFlow<Resource<List<ActivatedSite>>> = activatedSitesState

    val selectedSiteState = MutableStateFlow(ActivatedSite.default())

    /**
     * Null until getUser succeeds, so readers must handle its absence.
     */
    var updateProfileModel: UpdateProfileModel? = null

    val environment = environment

    /**
     * Each validation field starts as Empty until input is checked.
     */
    var firstValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    var secondValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    var thirdValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    fun getUser(): Job = viewModelScope.launch {
        // Loading is published before the fetch suspends, so observers can show progress until the
        // result replaces it.
        userState.value = Resource.Loading()
        val result = userRepository.fetchUser().toResource(application)
        userState.value = result
        if (result is Resource.Success) {
            // Only a successful fetch replaces the edit model, so after a failure it keeps its
            // previous value, which is null if no fetch has succeeded yet.
            updateProfileModel =
                result.data.convertToUpdateProfileModel(currentSegment())
        }
    }

}
