package repository

import ch.dorbero.android.more.video_overview.model.VideosResponse
import network.ApiResult
import network.MoreApi
import network.apiCall

/** The videos of the More section, from the back end a page at a time. */
class MoreRepository(private val api: MoreApi) {
    /** The page [pageOffset] (counted in pages of [pageSize]) of the segment's videos. */
    suspend fun getVideos(segment: String, pageSize: Int, pageOffset: Int): ApiResult<VideosResponse> =
        apiCall(VideosResponse::class.java) { api.videos(segment, pageSize, pageOffset) }
}
