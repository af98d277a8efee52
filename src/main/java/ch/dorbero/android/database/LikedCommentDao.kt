/*
 * Storage of liked comment ids: add, remove, a yes-or-no check, and a flow of the whole set that
 * emits again after each change.
 */
package ch.dorbero.android.database

import ch.dorbero.android.debate.detail.model.LikedComment
import kotlinx.coroutines.flow.Flow

/** Ids of the comments the user liked. */
interface LikedCommentDao {
    fun insert(comment: LikedComment)

    fun delete(comment: LikedComment)

    /** Emits the liked comments now and again whenever the table changes. */
    fun getLikedComments(): Flow<List<LikedComment>>

    /**
     * True when a row with this comment id exists.
     */
    fun isLiked(commentId: String): Boolean
}
