/*
 * Groups a numeric status with error text, message, path and timestamp.
 */
package ch.dorbero.android.debate.detail.model

data class CommentResponse(
    val error: String,
    val message: String,
    val path: String,
    val status: Int,
    val timestamp: String
)
