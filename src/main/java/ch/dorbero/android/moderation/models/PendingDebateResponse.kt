/*
 * Carries a list of pending comments together with an integer total size.
 */
package ch.dorbero.android.moderation.models

data class PendingDebateResponse(
    val totalSize: Int,
    val moderationTargets: List<PendingComment>
)
