/*
 * Briefings come from BriefingApi through apiCall. Every successful single-briefing load passes
 * through stored, which writes it to BriefingDao, so a later getBriefing with the same id is
 * served from the database without a call, for any segment. The previous briefings page is never
 * stored.
 */
package repository

import ch.dorbero.android.database.BriefingDao
import ch.dorbero.android.briefing.models.Briefing
import ch.dorbero.android.more.briefing_archive.model.PreviousBriefingsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import network.BriefingApi
import network.apiCall

/** The briefings: loaded from the back end, each loaded one kept in the app's database. */
class BriefingRepository(
    private val api: BriefingApi,
    private val dao: BriefingDao,
    private val settingsRepository: SettingsRepository
) {

    /** Loads the newest briefing of the chosen site and stores it. */
    suspend fun refresh() {
        // The result is dropped: this only fills the database, for the activated site's segment.
        getNewestBriefing(settingsRepository.getSettings().segment)
    }

    suspend fun getNewestBriefing(segment: String): ApiResult<Briefing> =
        stored(apiCall(Briefing::class.java) { api.newestBriefing(segment) })

    /** The briefing [id]: the stored one, or else the back end's, which is then stored. */
    suspend fun getBriefing(segment: String, id: String): ApiResult<Briefing> =
        withContext(Dispatchers.IO) { dao.getById(id) }?.let { ApiResult.Success(it) }
            ?: stored(apiCall(Briefing::class.java) { api.briefing(segment, id) })

    /** The page number [offset] of [limit] previous briefings. */
    suspend fun getPreviousBriefings(segment: String, limit: Int, offset: Int): ApiResult<PreviousBriefingsResponse> =
        apiCall(PreviousBriefingsResponse::class.java) { api.previousBriefings(segment, limit, offset) }

    private suspend fun stored(result: ApiResult<Briefing>): ApiResult<Briefing> {
        // Failures are returned unchanged and write nothing; the database work runs on the IO
        // dispatcher.
        if (result is ApiResult.Success) withContext(Dispatchers.IO) { dao.insert(result.value) }
        return result
    }
}
