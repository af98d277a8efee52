/*
 * Backs each onboarding step. It exposes the activated sites, publishes the intro text load as a
 * Resource flow, and writes the chosen site and the push answer to the settings repository. Since
 * each step has its own instance, the steps share data only through that repository;
 * answerBriefingPush reads back the site that selectSite stored.
 */
package ch.dorbero.android.onboarding.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.onboarding.model.ActivatedSite
import ch.dorbero.android.onboarding.model.IntroText
import common.NextAction
import common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import notification.NotificationManager
import repository.SettingsRepository
import repository.SiteRepository
import state.resourceStateFlow

/** The onboarding's choices: the site (language), the welcome text for it, the briefing push. */
class OnboardingViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    private val siteRepository: SiteRepository,
    private val notificationManager: NotificationManager,
) : BaseViewModel(application, settingsRepository) {

    /** The sites the back end activated, as stored in the app's database. */
    val activatedSites: Flow<List<ActivatedSite>> = siteRepository.activatedSites()

    private val mutableIntroText: MutableStateFlow<Resource<IntroText>> = resourceStateFlow()
    val introText: StateFlow<Resource<IntroText>> = mutableIntroText

    fun selectSite(site: ActivatedSite) = settingsRepository.setActivatedSite(site)

    fun loadIntroText() = viewModelScope.launch {
        // Loading is published before the request, so collectors see the load begin; the converted
        // repository result then replaces it.
        mutableIntroText.value = Resource.Loading()
        mutableIntroText.value = siteRepository.introText(currentLocale).toResource(application)
    }

    /** Stores the answer to the briefing push question; the onboarding is then done. */
    fun answerBriefingPush(enabled: Boolean) {
        settingsRepository.setBriefingEnabled(enabled)
        // Only a yes subscribes, to the topic of the stored site; a no unsubscribes nothing here.
        if (enabled) notificationManager.subscribeToTopic(settingsRepository.activatedSite().briefingPushTopic, null)
        // Setting the next action is the last write, so it follows both the stored answer and any
        // subscription.
        settingsRepository.setNextAction(NextAction.BRIEFING)
    }
}
