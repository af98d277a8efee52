/*
 * Carries identifier strings in a likes list; the type permits duplicates and an empty list.
 */
package ch.dorbero.android.debate.detail.model

data class LikedCommentsResponse(
    val likes: List<String>,
)
