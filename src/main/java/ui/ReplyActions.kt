/*
 * Compares authors, not comment ids: while a reply is under way, every comment by the reply
 * target's author answers true.
 */
package ui

import ch.dorbero.android.debate.detail.model.Comment
import ch.dorbero.android.debate.detail.viewmodel.DebateDetailViewModel

/** Whether a comment is the one being replied to. */
class ReplyActions(private val viewModel: DebateDetailViewModel) {
    fun isReplyTarget(comment: Comment): Boolean {
        val (isReply, author, _) = viewModel.replyState.value
        return isReply && author == comment.author
    }
}
