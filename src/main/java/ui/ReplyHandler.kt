/*
 * Records the tapped comment's id and author as the reply target before calling sendComment, so
 * the composer or the login starts from that state.
 */
package ui

import ch.dorbero.android.debate.detail.fragments.DebateDetailFragment
import ch.dorbero.android.debate.detail.fragments.sendComment
import ch.dorbero.android.debate.detail.model.Comment

/** Reply: the comment becomes the reply target and the composer opens (or the login). */
class ReplyHandler(private val fragment: DebateDetailFragment) {
    fun onReply(comment: Comment) {
        fragment.viewModel.updateReplyState(true, comment.commentId, comment.author, false)
        fragment.sendComment()
    }
}
