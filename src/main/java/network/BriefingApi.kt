/*
 * Retrofit interface for briefings, all scoped by a segment path part: the newest, one by id, and
 * the archive in pages.
 */
package network

import ch.dorbero.android.briefing.models.Briefing
import ch.dorbero.android.more.briefing_archive.model.PreviousBriefingsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The back end's briefings of a segment: the newest, one by id, and the archive in pages. */
interface BriefingApi {
    @GET("briefings/{segment}/newest")
    suspend fun newestBriefing(@Path("segment") segment: String): Response<Briefing>

    /**
     * Both segment and id are path values, which Retrofit URL-encodes.
     */
    @GET("briefings/{segment}/{id}")
    suspend fun briefing(@Path("segment") segment: String, @Path("id") id: String): Response<Briefing>

    /** The page number [offset] of [limit] previous briefings. */
    @GET("briefings/{segment}/archive")
    suspend fun previousBriefings(
        @Path("segment") segment: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<PreviousBriefingsResponse>
}
