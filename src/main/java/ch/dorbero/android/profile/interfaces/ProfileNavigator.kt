/*
 * Navigation targets the profile screens call on their host; only the profile update passes data,
 * the User to edit.
 */
package ch.dorbero.android.profile.interfaces

import ch.dorbero.android.profile.model.User

/** Where the profile screens lead. */
interface ProfileNavigator {
    fun navigateToNotificationSettings()

    fun navigateToLogin()

    fun navigateToRegistration()

    fun navigateToProfileUpdate(user: User)

    fun navigateToUpdatePassword()

    fun navigateToUserMessages()

    fun navigateToModeration()
}
