/*
 * Carries a registration error reply; unlike ErrorResponse, its status is a String and its
 * timestamp a Long.
 */
package ch.dorbero.android.login.model

data class RegistrationErrorResponse(
    val error: String,
    val errorCode: String,
    val message: String,
    val path: String,
    val status: String,
    val timestamp: Long,
    val validation: List<Validation>
)
