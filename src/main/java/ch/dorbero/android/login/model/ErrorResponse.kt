/*
 * Carries an error reply's status, codes, message and per-field validation entries.
 */
package ch.dorbero.android.login.model

data class ErrorResponse(
    val timestamp: Double,
    val status: Int,
    val error: String,
    val message: String,
    val path: String,
    val errorCode: String,
    val validation: List<Validation>
)
