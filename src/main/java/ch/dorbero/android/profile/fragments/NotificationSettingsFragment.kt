/*
 * Shows two switches bound to ProfileViewModel, one for briefing notifications and one for user
 * messages. Each user toggle is passed to the view model. Two coroutines in the fragment's
 * lifecycleScope write the view model's flow updates back into the switches. The view model gets
 * the hosting MainActivity as navigator before initialize() runs, and the screen is then tracked
 * for analytics.
 */
package ch.dorbero.android.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.analytics.AnalyticsScreen
import ui.BaseFragment
import ch.dorbero.android.databinding.FragmentNotificationSettingsBinding
import ch.dorbero.android.profile.viewmodel.ProfileViewModel
import com.lokalise.sdk.LokaliseResources

class NotificationSettingsFragment : BaseFragment(R.layout.fragment_notification_settings) {

    override val viewModel: ProfileViewModel by viewModels()
    private lateinit var binding: FragmentNotificationSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationSettingsBinding.inflate(inflater, container, false)
        // The cast throws if the host activity is not a MainActivity.
        viewModel.navigator = requireActivity() as MainActivity

        binding.notificationSettingsToolbar.apply {
            setupToolbar(this)
            title = LokaliseResources(requireContext()).getString(R.string.settings_preferences_notificationSettings)
            (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        setupNavigation()

        setTabsVisible(false)
        setDrawerEnabled(true)

        // Setting isChecked from code also fires these listeners, so flow updates are passed back
        // to the view model.
        binding.eventsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setBriefingNotification(isChecked)
        }
        binding.userMessagesSwitch.apply {
            // This starting state follows login status; the collector below can overwrite it.
            isChecked = viewModel.isLoggedIn
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.toggleUserMessagesNotification(isChecked)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.briefingFlow.collect { binding.eventsSwitch.isChecked = it }
        }
        lifecycleScope.launchWhenStarted {
            // Ignores the emitted value and rereads the stored setting from settingsRepository
            // instead.
            viewModel.userMessagesFlow.collect { binding.userMessagesSwitch.isChecked = viewModel.settingsRepository.isUserMessagesEnabled() }
        }

        viewModel.initialize()

        trackScreen(
            hostMenuItemId = R.id.profileFragment,
            analyticsScreen = AnalyticsScreen.NOTIFICATION_SETTINGS,
        )

        return binding.root
    }
}
