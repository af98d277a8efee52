/*
 * Applies a like tap to the shown count at once, then sends the toggle to the repository in the
 * fragment's coroutine scope.
 */
package ui

import androidx.lifecycle.lifecycleScope
import ch.dorbero.android.debate.detail.fragments.DebateDetailFragment
import ch.dorbero.android.debate.detail.model.Comment
import kotlinx.coroutines.launch

/** Like: likes a comment not liked yet, unlikes a liked one; its count follows at once. */
class LikeHandler(private val fragment: DebateDetailFragment) {
    fun onLike(comment: Comment) {
        val viewModel = fragment.viewModel
        // The liked state is read before the toggle is sent, so a liked comment drops by one and
        // an unliked one rises by one.
        comment.numberOfLikes += if (CommentActions(viewModel).isLiked(comment)) -1 else 1
        fragment.lifecycleScope.launch { viewModel.repository.toggleLike(comment.commentId) }
    }
}
