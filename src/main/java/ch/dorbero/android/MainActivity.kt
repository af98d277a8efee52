/*
 * Runs the whole app in one activity: a NavHostFragment holds the graph, and the bottom navigation
 * switches tabs. A destination listener shows the tabs only on tab screens and hides the toolbar
 * on full-screen ones, or while a fragment keeps its own. Navigator calls from the screens map
 * onto destinations and back-stack rules, and notification intents open their debate.
 */
package ch.dorbero.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ch.dorbero.android.databinding.ActivityMainBinding
import androidx.navigation.NavOptions
import ch.dorbero.android.login.model.SocialUserData
import common.NextAction
import navigation.LoginNavigator
import ch.dorbero.android.profile.interfaces.ProfileNavigator
import ch.dorbero.android.profile.model.User
import ch.dorbero.android.splash.interfaces.SplashNavigator
import ch.dorbero.android.debate.interfaces.DebateNavigator

/**
 * The app's one activity: hosts the navigation graph under a toolbar, with the tabs below, and
 * carries out what the screens ask of their navigators.
 */
class MainActivity : AppCompatActivity(), SplashNavigator, LoginNavigator, DebateNavigator, ProfileNavigator {

    lateinit var binding: ActivityMainBinding

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setSupportActionBar(binding.toolbar)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) navController.navigate(item.itemId)
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val tab = destination.id in TABS
            binding.bottomNavigation.visibility = if (tab) View.VISIBLE else View.GONE
            // a screen still shown with its own toolbar (under a dialog, say) keeps the activity's hidden
            val ownToolbar = (binding.toolbar.getTag(R.id.toolbar) as? Fragment)?.view != null
            // A destination in FULL_SCREEN, or any destination while a tagged fragment still has
            // its view, leaves the toolbar hidden.
            binding.toolbar.visibility = if (destination.id in FULL_SCREEN || ownToolbar) View.GONE else View.VISIBLE
            // Keeps the checked tab in step when a tab screen is reached by back or by a navigator
            // call; this relies on the menu item ids being the tab destination ids.
            if (tab) binding.bottomNavigation.menu.findItem(destination.id).isChecked = true
        }
        // Only on a fresh start: after recreation the controller restores its own back stack, and
        // the same intent would otherwise open its debate a second time.
        if (savedInstanceState == null) openContent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openContent(intent)
    }

    /** Opens the content a push notification's intent names (`url`, `id`): a question opens its debate. */
    private fun openContent(intent: Intent) {
        val id = intent.getStringExtra("id") ?: return
        // An intent with id 42 and a url containing questionanswer opens debate 42; no id, or any
        // other url, opens nothing.
        if (intent.getStringExtra("url")?.contains("questionanswer") == true) openDebate(id)
    }

    /**
     * Falls back to the activity's own handling when the graph has nothing to go up to.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    override fun navigate(actionId: Int) = navController.navigate(actionId)

    /** The splash's question: the splash does not stay under the debate. */
    override fun openQuestion(questionId: String) = navController.navigate(
        R.id.debateDetailFragment, bundleOf("debateId" to questionId), NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
    )

    override fun cancel() {
        navController.navigateUp()
    }

    override fun navigateToBriefing() = navController.navigate(R.id.briefingFragment, null, leavingLogin)

    override fun navigateToNext() {
        // The when covers every NextAction, so a new value must be given a destination before this
        // compiles.
        val next = when ((application as DorbeRoApplication).settingsRepository.nextAction()) {
            NextAction.BRIEFING -> R.id.briefingFragment
            NextAction.ONBOARDING -> R.id.onboardingFragment
            NextAction.ONBOARDING_PUSH -> R.id.onboardingBriefingPushNotificationFragment
        }
        navController.navigate(next, null, leavingLogin)
    }

    override fun navigateToRegistration(socialUserData: SocialUserData) =
        navController.navigate(R.id.registrationFragment, bundleOf("social_user_data" to socialUserData))

    /** A logged-in user does not come back to the login screen. */
    private val leavingLogin get() = NavOptions.Builder().setPopUpTo(R.id.loginFragment, true).build()

    override fun openDebate(debateId: String) = navController.navigate(R.id.debateDetailFragment, bundleOf("debateId" to debateId))

    /** The composer gets the arguments of the debate shown (its debateId). */
    override fun openComposer() =
        navController.navigate(R.id.composerBottomSheetFragment, navController.currentBackStackEntry?.arguments)

    /** From a debate, the login is modal: it closes back onto the debate once logged in. */
    override fun openLogin() = navController.navigate(R.id.loginFragment, bundleOf("modally" to true))

    override fun navigateBack() {
        navController.navigateUp()
    }

    override fun navigateToNotificationSettings() = navController.navigate(R.id.notificationSettingsFragment)

    override fun navigateToLogin() = navController.navigate(R.id.loginFragment)

    override fun navigateToRegistration() = navController.navigate(R.id.registrationFragment)

    override fun navigateToProfileUpdate(user: User) =
        navController.navigate(R.id.profileUpdateFragment, bundleOf("user" to user))

    override fun navigateToUpdatePassword() = navController.navigate(R.id.updatePasswordFragment)

    override fun navigateToUserMessages() = navController.navigate(R.id.userMessagesFragment)

    override fun navigateToModeration() = navController.navigate(R.id.moderationFragment)

    companion object {
        // Must match the bottom navigation's item ids, since the destination listener looks items
        // up by destination id.
        private val TABS = setOf(R.id.briefingFragment, R.id.debateFragment, R.id.profileFragment, R.id.moreFragment)
        // Screens drawn without the activity toolbar.
        private val FULL_SCREEN = setOf(
            R.id.splashFragment, R.id.onboardingFragment, R.id.onboardingWelcomeFragment,
            R.id.onboardingBriefingPushNotificationFragment,
        )
    }
}
