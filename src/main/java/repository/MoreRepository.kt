package repository

import ch.dorbero.android.more.briefing_archive.model.PreviousBriefingsResponse
import network.ApiResult

/** What the More tab lists: here, the briefing archive. */
class MoreRepository(private val briefingRepository: BriefingRepository) {
    suspend fun getPreviousBriefings(segment: String, limit: Int, offset: Int): ApiResult<PreviousBriefingsResponse> =
        briefingRepository.getPreviousBriefings(segment, limit, offset)
}
