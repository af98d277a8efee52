/*
 * Retrofit interface for the logged-in user's profile, avatar, password, own questions and
 * comments, and for moderation by code and token. Every method returns the raw Response for
 * apiCall to sort.
 */
package network

import ch.dorbero.android.moderation.models.ModerationResponse
import ch.dorbero.android.moderation.models.PendingDebateResponse
import ch.dorbero.android.more.model.NavigationLinkResponse
import ch.dorbero.android.profile.model.UpdatePasswordModel
import ch.dorbero.android.profile.model.UpdateProfileModel
import ch.dorbero.android.profile.model.User
import ch.dorbero.android.profile.model.UserCommentsResponseItem
import ch.dorbero.android.profile.model.UserQuestionsResponseItem
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/** The back end's routes of the logged-in user's profile, messages and moderation. */
interface UserApi {
    @PUT("account/user")
    suspend fun updateUser(@Body model: UpdateProfileModel): Response<User>

    /**
     * The avatar is sent as a single multipart part, and the updated user comes back.
     */
    @Multipart
    @POST("account/avatar")
    suspend fun uploadAvatar(@Part image: MultipartBody.Part): Response<User>

    /**
     * With a Unit body, a success reaches apiCall's callers as EmptyResponse.
     */
    @PUT("account/password")
    suspend fun updatePassword(@Body model: UpdatePasswordModel): Response<Unit>

    @GET("account/user/questions")
    suspend fun questions(): Response<Array<UserQuestionsResponseItem>>

    @GET("account/user/comments")
    suspend fun comments(): Response<Array<UserCommentsResponseItem>>

    @POST("moderation/code")
    suspend fun validateModerationCode(@Body code: ModerationCode): Response<ModerationResponse>

    /**
     * Pending comments need a moderation token and a segment, both as query parameters.
     */
    @GET("moderation/pending")
    suspend fun pendingComments(
        @Query("token") token: String,
        @Query("segment") segment: String,
    ): Response<PendingDebateResponse>

    /**
     * Same route and response as MoreApi.navigationLinks.
     */
    @GET("navigation/links")
    suspend fun navigationLink(@Query("segment") segment: String): Response<NavigationLinkResponse>
}

/**
 * Body of the moderation code check.
 */
class ModerationCode(val code: String)
