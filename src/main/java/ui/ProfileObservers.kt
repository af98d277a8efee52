/*
 * Extension functions that bind the profile screen to its view model: each sets its click or
 * switch listeners first, then collects one flow and maps its states onto containers, fields and
 * snackbars. Each stays suspended in its collect while the flow keeps emitting, so each needs its
 * own coroutine. Errors from several flows end in one shared helper. ProfileClickListener maps a
 * number chosen when the listener is wired to one profile action.
 */
package ui

import android.view.View
import ch.dorbero.android.R
import ch.dorbero.android.profile.fragments.ProfileFragment
import ch.dorbero.android.profile.interfaces.ProfileNavigator
import common.ErrorState
import common.NetworkErrorState
import common.Resource
import common.ResourceError
import common.UiState
import common.ValidationErrorState
import extensions.showSnackbar
import kotlinx.coroutines.flow.merge

/**
 * The host activity must implement ProfileNavigator; otherwise the cast throws.
 */
private val ProfileFragment.navigator get() = requireActivity() as ProfileNavigator

/** Logged in: the user, the moderation (code field or pending comments); logged out: login and registration. */
suspend fun ProfileFragment.observeUser() {
    binding.updatePasswordButton.setOnClickListener { navigator.navigateToUpdatePassword() }
    binding.userMessagesButton.setOnClickListener { navigator.navigateToUserMessages() }
    binding.pendingContainer.setOnClickListener { navigator.navigateToModeration() }
    binding.moderationSubmitButton.setOnClickListener {
        viewModel.moderationCode = binding.moderationCodeInput.text.toString()
        viewModel.validateModerationCode()
    }
    viewModel.userFlow.collect { state ->
        setLoading(state is Resource.Loading)
        val user = (state as? Resource.Success)?.data
        // Logged-in comes from the view model, not from the state, so the containers switch on
        // every emission, including loading and errors.
        val loggedIn = viewModel.isLoggedIn
        binding.loggedInContainer.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.loggedOutContainer.visibility = if (loggedIn) View.GONE else View.VISIBLE
        // Active moderation shows the pending comments; otherwise the code field shows when
        // isModerationVisible allows it, and that check gets a null user before any success.
        val moderating = loggedIn && viewModel.moderationRepository.isActive
        binding.pendingContainer.visibility = if (moderating) View.VISIBLE else View.GONE
        binding.moderationContainer.visibility =
            if (!moderating && viewModel.isModerationVisible(user)) View.VISIBLE else View.GONE
        if (user != null) {
            binding.usernameText.text = user.username
            binding.emailText.text = user.emailAddress
            // The listener captures the user of the latest success and is replaced on each new
            // one.
            binding.editProfileButton.setOnClickListener { navigator.navigateToProfileUpdate(user) }
        }
        showError(state)
    }
}

/** A right code starts the moderation; a blank or wrong one is refused at the field. */
suspend fun ProfileFragment.observeModeration() {
    viewModel.moderationFlow.collect { state ->
        setLoading(state is Resource.Loading)
        // A network failure gets no field error; the network message is shown below instead.
        binding.moderationCodeLayout.error = when (state) {
            is ValidationErrorState -> lokaliseResources.getString(R.string.moderation_codeMissing)
            is NetworkErrorState -> null
            is ResourceError -> lokaliseResources.getString(R.string.moderation_wrongCode)
            else -> null
        }
        if (state is NetworkErrorState) ProfileFragment.showNetworkError(this)
        // A success carries whether the code was accepted; only true swaps the code field for the
        // pending comments and loads them.
        if (state is Resource.Success && state.data) {
            binding.moderationCodeInput.text = null
            binding.moderationContainer.visibility = View.GONE
            binding.pendingContainer.visibility = View.VISIBLE
            loadPendingComments()
        }
    }
}

suspend fun ProfileFragment.observeBriefing() {
    binding.briefingSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setBriefingNotification(isChecked) }
    // Setting isChecked from the flow also fires the listener above when the value changes, which
    // passes the value back to setBriefingNotification.
    viewModel.briefingFlow.collect { binding.briefingSwitch.isChecked = it }
}

/** The user-messages switch: shows the stored choice; a refusal (login needed, failed request) reaches the snackbar. */
suspend fun ProfileFragment.observeToggleEvents() {
    binding.userMessagesSwitch.isChecked = viewModel.settingsRepository.isUserMessagesEnabled()
    binding.userMessagesSwitch.setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleUserMessagesNotification(isChecked)
    }
    merge(viewModel.userMessagesFlow, viewModel.toggleEventsFlow).collect { state ->
        binding.userMessagesSwitch.isChecked = viewModel.settingsRepository.isUserMessagesEnabled()
        showError(state)
    }
}

suspend fun ProfileFragment.observeErrors() {
    viewModel.errorFlow.collect { showError(it) }
}

suspend fun ProfileFragment.observeLoginErrors() {
    viewModel.loginErrorFlow.collect { showError(it) }
}

/** The number of comments waiting for the moderation, as a badge on the profile tab. */
suspend fun ProfileFragment.observeBadgeCount() {
    viewModel.badgeCountFlow.collect { state ->
        val tabs = (requireActivity() as ch.dorbero.android.MainActivity).binding.bottomNavigation
        // Only a positive count shows: 3 gives a badge of 3, while 0 or any other state removes
        // the badge.
        if (state is UiState.Count && state.count > 0) tabs.getOrCreateBadge(R.id.profileFragment).number = state.count
        else tabs.removeBadge(R.id.profileFragment)
    }
}

private fun ProfileFragment.showError(state: UiState) {
    when (state) {
        is NetworkErrorState<*> -> ProfileFragment.showNetworkError(this)
        is ErrorState<*> -> if (state.message.isNotBlank()) showSnackbar(body = state.message)
    }
}

/** The profile's buttons: 0 ends the moderation, 1 logs in, 2 registers, 3 logs out, 4 opens the notification settings. */
class ProfileClickListener(private val fragment: ProfileFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val navigator = fragment.requireActivity() as ProfileNavigator
        // Any number outside 0 to 4 does nothing.
        when (action) {
            0 -> fragment.viewModel.endModeration()
            1 -> navigator.navigateToLogin()
            2 -> navigator.navigateToRegistration()
            3 -> fragment.viewModel.logout()
            4 -> fragment.viewModel.openNotificationSettings()
        }
    }
}
