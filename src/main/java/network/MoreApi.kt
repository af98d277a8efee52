/*
 * Retrofit interface for the More section: a segment's navigation links and its videos, read a
 * page at a time.
 */
package network

import ch.dorbero.android.more.model.NavigationLinkResponse
import ch.dorbero.android.more.video_overview.model.VideosResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The back end's More section: the links of a segment and its videos, a page at a time. */
interface MoreApi {
    @GET("navigation/links")
    suspend fun navigationLinks(@Query("segment") segment: String): Response<NavigationLinkResponse>

    /**
     * The page size and offset are passed as given, with no defaults.
     */
    @GET("videos")
    suspend fun videos(
        @Query("segment") segment: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageOffset") pageOffset: Int,
    ): Response<VideosResponse>
}
