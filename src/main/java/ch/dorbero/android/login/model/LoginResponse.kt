/*
 * Holds a login reply that combines token, user profile and error fields; every field is nullable
 * except errorCode and status.
 */
package ch.dorbero.android.login.model

data class LoginResponse(
    val jwt: String?,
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
