/*
 * Tells whether a comment is liked by wrapping its id in a LikedComment and looking it up in the
 * view model's current likes.
 */
package ui

import ch.dorbero.android.debate.detail.model.Comment
import ch.dorbero.android.debate.detail.model.LikedComment
import ch.dorbero.android.debate.detail.viewmodel.DebateDetailViewModel

/** Whether the user liked a comment, as kept in the app's database. */
class CommentActions(private val viewModel: DebateDetailViewModel) {
    fun isLiked(comment: Comment) = LikedComment(comment.commentId) in viewModel.likesState.value
}
