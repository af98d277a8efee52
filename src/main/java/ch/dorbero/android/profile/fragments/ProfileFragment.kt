/*
 * Builds the profile screen: it inflates the binding, makes the host activity the view model's
 * navigator, and wires the buttons to ProfileClickListener with one integer code per button. When
 * the moderation repository is active, it also shows the logged-in container and sets up the
 * pending-comment counter. It then starts the observe* collectors and calls
 * viewModel.initialize(). The public binding, lokaliseResources and companion showNetworkError
 * exist so that UiStateCollector can update this screen from outside. binding must be assigned
 * before anything else reads it.
 */
package ch.dorbero.android.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.profile.viewmodel.ProfileViewModel
import com.lokalise.sdk.LokaliseResources
import ch.dorbero.android.databinding.FragmentProfileBinding
import extensions.showSnackbar
import extensions.trackScreen
import kotlinx.coroutines.launch
import ui.BaseFragment
import ui.ProfileClickListener
import ui.observeBadgeCount
import ui.observeBriefing
import ui.observeErrors
import ui.observeLoginErrors
import ui.observeModeration
import ui.observeToggleEvents
import ui.observeUser

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    /**
     * Assigned only in onCreateView; any read before that, including one from UiStateCollector,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileBinding

    override val viewModel: ProfileViewModel by viewModels()

    /**
     * Built on first use, which calls requireContext() and so throws if the fragment is not
     * attached; later reads reuse that instance.
     */
    val lokaliseResources by lazy { LokaliseResources(requireContext()) }

    companion object {
        /**
         * Count shown by the moderation text before badgeCountFlow delivers a real one.
         */
        private const val INITIAL_VALUE = 0

        /**
         * Static so that UiStateCollector can raise the retry snackbar for NetworkErrorState
         * without its own resources.
         */
        fun showNetworkError(fragment: ProfileFragment) {
            fragment.showSnackbar(
                title = fragment.lokaliseResources.getString(R.string.error_retry),
                body = fragment.lokaliseResources.getString(R.string.NetworkError)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the container attaches
        // it.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Throws ClassCastException if the host activity is not MainActivity; the view model keeps
        // it as navigator.
        viewModel.navigator = requireActivity() as MainActivity
        // Hands the view model to the layout's data-binding variable so that bound expressions can
        // read it.
        binding.viewModel = viewModel

        binding.apply {
            // The integer tells ProfileClickListener which button fired; loadPendingComments uses
            // 0 for the end-moderation button.
            loginButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
            registerButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
            logoutButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
            settingsButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 4))
        }

        // With moderation active, the logged-in container is forced visible and the moderation
        // container hidden; otherwise the layout's own visibilities stay.
        if(viewModel.moderationRepository.isActive){
            loadPendingComments()
            binding.apply {
                loggedInContainer.visibility = View.VISIBLE
                loggedOutContainer.visibility = View.GONE
                moderationContainer.visibility = View.GONE
            }
        }
        // Set in both cases, so the code input always has its localised hint.
        binding.moderationCodeInput.hint = lokaliseResources.getString(R.string.moderation_codeEntry)

        setupLoadingState()
        setLoading(false)
        setRefreshEnabled(true)

        // Observe the data
        lifecycleScope.launchWhenStarted { observeUser() }
        // Each block waits until the fragment reaches STARTED and suspends while it is stopped;
        // the scope cancels them when the fragment is destroyed.
        lifecycleScope.launchWhenStarted { observeModeration() }
        lifecycleScope.launchWhenStarted { observeBriefing() }
        lifecycleScope.launchWhenStarted { observeToggleEvents() }
        lifecycleScope.launchWhenStarted { observeErrors() }
        lifecycleScope.launchWhenStarted { observeBadgeCount() }
        lifecycleScope.launchWhenStarted { observeLoginErrors() }

        // Runs before any collector body, since onCreateView comes before the fragment is started.
        viewModel.initialize()

        trackScreen(R.id.profileFragment, ScreenName.PROFILE)
        return binding.root
    }

    /**
     * Localises the moderation texts, starts collecting badgeCountFlow into UiStateCollector and
     * asks the view model to refresh pending comments; it reads binding, so it must run after
     * inflation.
     */
    fun loadPendingComments() {
        // Shows a count of 0 until badgeCountFlow emits its first Count; a Count it holds already
        // is shown at once, as the collector may start right here.
        binding.amountToModerateText.text = lokaliseResources.getString(R.string.moderation_amountToModerate, INITIAL_VALUE)
        lifecycleScope.launchWhenStarted {
            viewModel.badgeCountFlow.collect(UiStateCollector(this@ProfileFragment))
        }

        binding.commentsTitleText.text = lokaliseResources.getString(R.string.moderation_commentsToModerateTitle)
        binding.endModerationButton.text = lokaliseResources.getString(R.string.moderation_endModeration)
        binding.endModerationButton.setOnClickListener(ProfileClickListener(this, 0))
        // Launched in viewModelScope, so the refresh continues past the fragment's lifecycle until
        // the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.refreshPendingComments() }
    }

}
