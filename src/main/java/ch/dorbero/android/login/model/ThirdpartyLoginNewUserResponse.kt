/*
 * Holds a third-party login reply's profile fields and error details; only errorCode and status
 * cannot be null.
 */
package ch.dorbero.android.login.model

data class ThirdpartyLoginNewUserResponse(
    val emailAddress: String?,
    val error: String?,
    val errorCode: String,
    val givenname: String?,
    val imageLink: String?,
    val message: String?,
    val path: String?,
    val status: Int,
    val surname: String?,
    val timestamp: Long?,
    val username: String?
)
