/*
 * Holds one comment entry with a level, an own-comment flag and a liked flag. hasLiked is the only
 * var, so it can flip on an instance while numberOfLikes stays fixed.
 */
package ch.dorbero.android.debate.detail.model

import ch.dorbero.android.model.Author

data class CommentsResponseItem(
    val author: Author,
    val commentId: String,
    val commentDate: String,
    var hasLiked: Boolean,
    val isOwnComment: Boolean,
    val level: Int,
    val moderationState: String,
    val numberOfLikes: Int,
    val replyToId: String,
    val targetCanonicalUrl: String,
    val textAsHtml: String
)
