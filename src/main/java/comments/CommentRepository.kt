/*
 * Reads the stored reply target before posting, and clears the debate repository's state only
 * after a successful post.
 */
package comments

import ch.dorbero.android.debate.detail.model.CommentResponse
import network.ApiResult
import network.DebateApi
import network.apiCall
import repository.DebateRepository

/** Posts comments: on the debate, or as a reply to the comment the debate screen keeps as target. */
class CommentRepository(private val api: DebateApi, private val debateRepository: DebateRepository) {

    suspend fun postComment(debateId: String, text: String): ApiResult<CommentResponse> {
        // Null when no target is stored, and the comment then goes on the debate itself.
        val replyToId = debateRepository.preferences.getString(debateRepository.replyToKey, null)
        val result = apiCall(CommentResponse::class.java) { api.postComment(debateId, DebateApi.NewComment(text, replyToId)) }
        // After a failure the target stays, so a retry still replies to the same comment.
        if (result is ApiResult.Success) debateRepository.clear()
        return result
    }

    fun isLoggedIn() = debateRepository.isLoggedIn()
}
