/*
 * Holds one comment's fields. Only numberOfLikes is a var, so an existing instance's like count
 * can be changed without copying it.
 */
package ch.dorbero.android.debate.detail.model

import ch.dorbero.android.model.Author

data class Comment(
    val author: Author,
    val commentDate: String,
    val commentId: String,
    val locale: String,
    val moderationState: String,
    var numberOfLikes: Int,
    val numberOfReplies: Int,
    val replyToId: String,
    val textAsHtml: String,
    val translation: Translation?
)
