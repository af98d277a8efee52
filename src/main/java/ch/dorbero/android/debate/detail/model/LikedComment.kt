/*
 * Wraps one comment identifier string in an immutable data class with value-based equality.
 */
package ch.dorbero.android.debate.detail.model

data class LikedComment(
    val commentId: String,
)
