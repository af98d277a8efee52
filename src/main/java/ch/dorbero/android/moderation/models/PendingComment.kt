/*
 * Groups comments for one target with its title and a total count.
 */
package ch.dorbero.android.moderation.models

import ch.dorbero.android.debate.detail.model.Comment

data class PendingComment(
    val comments: List<Comment>,
    val targetId: String,
    val targetTitle: String,
    val totalSize: Int
)
