/*
 * Pairs a total count with the flat list of row models.
 */
package ch.dorbero.android.moderation.models

data class PendingCommentsDomainModel(
    val totalSize: Int,
    val pendingComments: List<PendingCommentDomainModel>
)
