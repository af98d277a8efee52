/*
 * Each row is flagged by isHeader. The other fields default to null, and only the pending count
 * can be reassigned.
 */
package ch.dorbero.android.moderation.models

import ch.dorbero.android.debate.detail.model.Comment

data class PendingCommentDomainModel(
    val isHeader: Boolean,
    val target: String? = null,
    val debateTitle: String? = null,
    val numberOfTotalComments: Int? = null,
    var numberOfPendingComments: Int? = null,
    val comment: Comment? = null
)
