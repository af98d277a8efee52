/*
 * Runs a password change in the view model scope and publishes its progress and outcome as a
 * Resource<Boolean> flow that the screen collects.
 */
package ch.dorbero.android.profile.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity
import ch.dorbero.android.profile.model.UpdatePasswordModel
import common.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.AccountRepository
import repository.SettingsRepository
import state.resourceStateFlow

/** Changes the logged-in user's password; the back end checks the current one. */
class UpdatePasswordViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    private val accountRepository: AccountRepository,
) : BaseViewModel(application, settingsRepository) {

    /**
     * Views the base navigator as MainActivity; reading gives null when the navigator is unset or
     * of some other type.
     */
    var mainActivity: MainActivity?
        get() = navigator as? MainActivity
        set(value) {
            navigator = value
        }

    private val _updateFlow: MutableStateFlow<Resource<Boolean>> = resourceStateFlow()
    val updateFlow: StateFlow<Resource<Boolean>> = _updateFlow

    fun updatePassword(model: UpdatePasswordModel) = viewModelScope.launch {
        _updateFlow.value = Resource.Loading()
        val result = accountRepository.updatePassword(model).toResource(application)
        // Idle and Success both become Success(true), so the screen sees a plain yes whatever data
        // the call returned. Any other state, such as an error, is passed on; the unchecked cast
        // changes only its static type.
        _updateFlow.value = if (result is Resource.Idle || result is Resource.Success) Resource.Success(true)
        else @Suppress("UNCHECKED_CAST") (result as Resource<Boolean>)
    }
}
