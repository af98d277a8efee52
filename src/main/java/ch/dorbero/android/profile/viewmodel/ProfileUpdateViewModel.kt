/*
 * Backs a profile editing screen. It loads the user into userState and keeps an UpdateProfileModel
 * derived from it. It also uploads avatars, loads country codes cached per locale, and sends
 * profile saves. Saves pass through a queue: requestSave puts a model on saveRequests, and the
 * long-running saveProfile collector sends it and reports the outcome on saveEvents. Avatar
 * uploads report on updateEvents. Each successful load, save or upload replaces userState with the
 * user the repository returned.
 */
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
import java.io.File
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
import state.resourceStateFlow

class ProfileUpdateViewModel(
    private var application: Application,
    private var accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private var cacheStore: CacheStore,
    private var siteRepository: SiteRepository,
    settingsRepository: SettingsRepository,
    environment: Environment,
) : BaseViewModel(application, settingsRepository) {

    /**
     * Set to Loading only by getUser; later replaced by any successful result from getUser,
     * saveProfile or uploadImage.
     */
    private val userState: MutableStateFlow<Resource<User>> = resourceStateFlow()

    val userFlow: StateFlow<Resource<User>> = userState

    /**
     * Has no replay or buffer, so emit waits until every current collector takes the event, and an
     * event emitted with no collector is lost.
     */
    private var updateEventsFlow = MutableSharedFlow<Resource<Boolean>>()

    val updateEvents: SharedFlow<Resource<Boolean>> = updateEventsFlow

    private var saveEventsFlow = MutableSharedFlow<Resource<Boolean>>()

    val saveEvents: SharedFlow<Resource<Boolean>> = saveEventsFlow

    private val countryCodesState: MutableStateFlow<Resource<CountryCodesResponse>> =
        resourceStateFlow()

    val countryCodes: StateFlow<Resource<CountryCodesResponse>> = countryCodesState

    private val activatedSitesState: MutableStateFlow<Resource<List<ActivatedSite>>> =
        resourceStateFlow()

    val activatedSites: StateFlow<Resource<List<ActivatedSite>>> = activatedSitesState

    val selectedSiteState = MutableStateFlow(ActivatedSite.default())

    /**
     * Stays null until getUser or saveProfile first succeeds.
     */
    var updateProfileModel: UpdateProfileModel? = null

    val environment = environment

    var usernameValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    var emailValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    var countryValidation = MutableStateFlow<ValidationState>(ValidationState.Empty())

    /**
     * Returns the Job so that loadUser can wait for the load to finish.
     */
    fun getUser(): Job = viewModelScope.launch {
        userState.value = Resource.Loading()
        val result = userRepository.fetchUser().toResource(application)
        userState.value = result
        if (result is Resource.Success) {
            // Uses the segment current at load time; the model is not rebuilt if the segment
            // changes later.
            updateProfileModel =
                result.data.convertToUpdateProfileModel(currentSegment())
        }
    }

    /** Loads the user the form edits. */
    suspend fun loadUser() = getUser().join()

    /**
     * With no replay, a model emitted while saveProfile is not collecting is dropped. One slot
     * lets a single request wait while a save is running.
     */
    private val saveRequests = MutableSharedFlow<UpdateProfileModel>(extraBufferCapacity = 1)

    /** Asks to save the form's [model]; saveProfile sends it. */
    fun requestSave(model: UpdateProfileModel) {
        // tryEmit does not suspend; it drops the model if the slot is already taken by a waiting
        // request.
        saveRequests.tryEmit(model)
    }

    /** Sends each requested change of the profile; the outcome reaches saveEvents. */
    suspend fun saveProfile() {
        // Collecting a SharedFlow never completes, so this call suspends until its coroutine is
        // cancelled. Requests are handled one at a time, in order.
        saveRequests.collect { model ->
            val result = accountRepository.updateProfile(model).toResource(application)
            if (result is Resource.Success) {
                userState.value = result
                // Keeps the model that was sent instead of rebuilding one from the returned user.
                updateProfileModel = model
                saveEventsFlow.emit(Resource.Success(true))
            } else {
                // A failure is forwarded unchanged; because of type erasure the cast is not
                // checked at runtime.
                @Suppress("UNCHECKED_CAST")
                saveEventsFlow.emit(result as Resource<Boolean>)
            }
        }
    }

    /** The countries the profile can name, kept after the first load. */
    suspend fun updateCountries() {
        // For example, a locale of "de" gives the key "countryCodes_de", so each locale has its
        // own cache entry.
        val key = "countryCodes_" + currentLocale()
        cacheStore.get<CountryCodesResponse>(key)?.let {
            countryCodesState.value = Resource.Success(it)
            return
        }
        val result = accountRepository.countryCodes(currentLocale()).toResource(application)
        // Only successes are cached, so a failed load is tried again on the next call.
        if (result is Resource.Success) cacheStore.put(key, result.data)
        countryCodesState.value = result
    }

    /** Uploads the picked [image] as the user's avatar; the user comes back with its new link. */
    suspend fun uploadImage(image: File) {
        val result = accountRepository.uploadAvatar(image).toResource(application)
        if (result is Resource.Success) {
            userState.value = result
            updateEventsFlow.emit(Resource.Success(true))
        } else {
            @Suppress("UNCHECKED_CAST")
            updateEventsFlow.emit(result as Resource<Boolean>)
        }
    }
}
