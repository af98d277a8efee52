/*
 * Backs the More tab's lists. The briefing archive is passed on to BriefingRepository unchanged,
 * while videos come from MoreApi through apiCall.
 */
package repository

import ch.dorbero.android.more.briefing_archive.model.PreviousBriefingsResponse
import ch.dorbero.android.more.video_overview.model.VideosResponse
import network.ApiResult
import network.MoreApi
import network.apiCall

/** What the More tab lists: the briefing archive and the videos, from the back end a page at a time. */
class MoreRepository(private val api: MoreApi, private val briefingRepository: BriefingRepository) {
    /**
     * Pure delegation, so the archive is not stored and takes BriefingRepository's paging
     * arguments.
     */
    suspend fun getPreviousBriefings(segment: String, limit: Int, offset: Int): ApiResult<PreviousBriefingsResponse> =
        briefingRepository.getPreviousBriefings(segment, limit, offset)

    /** The page [pageOffset] (counted in pages of [pageSize]) of the segment's videos. */
    suspend fun getVideos(segment: String, pageSize: Int, pageOffset: Int): ApiResult<VideosResponse> =
        apiCall(VideosResponse::class.java) { api.videos(segment, pageSize, pageOffset) }
}
