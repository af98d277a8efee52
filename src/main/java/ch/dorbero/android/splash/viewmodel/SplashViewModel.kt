/*
 * Gives the splash one suspending step: refreshing the activated sites that later screens read
 * back from the repository.
 */
package ch.dorbero.android.splash.viewmodel

import android.app.Application
import ch.dorbero.android.BaseViewModel
import repository.SettingsRepository
import repository.SiteRepository

/** Loads what the app needs before its first screen: the activated sites. */
class SplashViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    private val siteRepository: SiteRepository,
) : BaseViewModel(application, settingsRepository) {


    /**
     * Returns only when the refresh is done.
     */
    suspend fun loadData() {
        siteRepository.refreshActivatedSites()
    }
}
