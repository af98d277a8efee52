/*
 * Pairs a list of comments with an offset and a total size.
 */
package ch.dorbero.android.debate.detail.model

data class CommentsResponse(
    val comments: List<Comment>,
    val offset: Int,
    val totalSize: Int
)
