/*
 * Turns ModerationRepository's pending comments into one flat list for the moderation screen. For
 * example, a debate with totalSize 5 and 2 loaded comments gives a header row (true, its id,
 * title, 5, 2) followed by 2 comment rows (false, its id, the comment). Failures pass through with
 * only their type changed.
 */
package repository

import ch.dorbero.android.moderation.models.PendingCommentDomainModel
import ch.dorbero.android.moderation.models.PendingCommentsDomainModel
import network.ApiResult

/** The comments that wait for the moderation, as the moderation screen lists them. */
class PendingCommentsRepository(private val moderationRepository: ModerationRepository, private val authRepository: auth.AuthRepository) {

    /**
     * Both are needed: a login without an active moderation token is not authorized, and neither
     * is the reverse.
     */
    fun isAuthorized(): Boolean = authRepository.isLoggedIn() && moderationRepository.isActive

    /** Each debate as a header row followed by its pending comments. */
    suspend fun fetchPendingComments(segment: String): ApiResult<PendingCommentsDomainModel> =
        when (val result = moderationRepository.pendingComments(segment)) {
            is ApiResult.Success -> ApiResult.Success(
                PendingCommentsDomainModel(
                    result.value.totalSize,
                    result.value.moderationTargets.flatMap { target ->
                        listOf(
                            PendingCommentDomainModel(
                                true, target.targetId, target.targetTitle, target.totalSize, target.comments.size
                            )
                        ) + target.comments.map { PendingCommentDomainModel(false, target.targetId, comment = it) }
                    }
                )
            )
            else -> @Suppress("UNCHECKED_CAST") (result as ApiResult<PendingCommentsDomainModel>)
        }
}
