/*
 * Login and registration screens cast their activity to this interface to move to the briefing,
 * the next screen or registration.
 */
package navigation

import ch.dorbero.android.login.model.SocialUserData

/** Where the login and registration screens lead. */
interface LoginNavigator {
    fun navigateToBriefing()

    /** Goes on to the screen the stored next action names. */
    fun navigateToNext()

    /** Opens the registration, prefilled with the data of a social account that is not registered yet. */
    fun navigateToRegistration(socialUserData: SocialUserData)
}
