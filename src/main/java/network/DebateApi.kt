/*
 * Retrofit interface for debates of a segment, their beats and comments, posting a comment, and
 * liking or unliking comments. Every method returns the raw Response for apiCall to sort.
 */
package network

import ch.dorbero.android.debate.detail.model.CommentResponse
import ch.dorbero.android.debate.detail.model.CommentsResponse
import ch.dorbero.android.debate.detail.model.DebateDetailResponse
import ch.dorbero.android.debate.detail.model.LikedCommentsResponse
import ch.dorbero.android.debate.model.BeatsResponse
import ch.dorbero.android.debate.model.DebatesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The back end's debates, their beats and comments. */
interface DebateApi {
    /**
     * A null beats value is left out of the query by Retrofit, while query and sort are always
     * sent, even empty.
     */
    @GET("debates")
    suspend fun debates(
        @Query("segment") segment: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("beats") beats: String?,
        @Query("query") query: String,
        @Query("sort") sort: String,
    ): Response<DebatesResponse>

    @GET("debates/beats")
    suspend fun beats(@Query("segment") segment: String): Response<BeatsResponse>

    @GET("debates/{id}")
    suspend fun debate(@Path("id") id: String): Response<DebateDetailResponse>

    /**
     * Comments are listed in the order named by the order parameter.
     */
    @GET("debates/{id}/comments")
    suspend fun comments(@Path("id") id: String, @Query("order") order: String): Response<CommentsResponse>

    /**
     * The new comment goes in the body, and the debate id in the path.
     */
    @POST("debates/{id}/comments")
    suspend fun postComment(@Path("id") id: String, @Body comment: NewComment): Response<CommentResponse>

    /**
     * Liking and unliking share one path and differ by method; both answer with the liked
     * comments.
     */
    @POST("comments/{id}/like")
    suspend fun like(@Path("id") commentId: String): Response<LikedCommentsResponse>

    @DELETE("comments/{id}/like")
    suspend fun unlike(@Path("id") commentId: String): Response<LikedCommentsResponse>

    /** A comment on a debate; [replyToId] names the comment it answers, if any. */
    data class NewComment(val text: String, val replyToId: String?)
}
