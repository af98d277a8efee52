/*
 * Carries the current password plus a new password and its repetition.
 */
package ch.dorbero.android.profile.model

data class UpdatePasswordModel(
    val currentPassword: String,
    val password: String,
    val passwordRepeat: String
)
