/*
 * refreshActivatedSites loads the sites through apiCall and turns the result into ActivatedSites.
 * A success is written to the DAO and returned, a NetworkError becomes ConnectionError, and any
 * other failure becomes a General error carrying the result's text. introText is a plain call.
 */
package repository

import ch.dorbero.android.database.ActivatedSiteDao
import ch.dorbero.android.onboarding.model.ActivatedSite
import ch.dorbero.android.onboarding.model.ActivatedSites
import ch.dorbero.android.onboarding.model.ActivatedSitesResponse
import ch.dorbero.android.onboarding.model.IntroText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import network.ApiResult
import network.NetworkError
import network.SiteApi
import network.apiCall

/** The activated sites: loaded from the back end, kept in the app's database. */
class SiteRepository(private val api: SiteApi, private val dao: ActivatedSiteDao) {

    /** The stored sites, again after every change. */
    fun activatedSites(): Flow<List<ActivatedSite>> = dao.activatedSites()

    /** Loads the sites from the back end and stores them; on failure the stored ones stay. */
    suspend fun refreshActivatedSites(): ActivatedSites =
        when (val result = apiCall(ActivatedSitesResponse::class.java) { api.activatedSites() }) {
            is ApiResult.Success -> {
                // The write goes first, on the IO dispatcher, so the stored sites are updated
                // before the caller hears of the success.
                withContext(Dispatchers.IO) { dao.insertAll(result.value.activated) }
                ActivatedSites.Success(result.value.activated)
            }
            is NetworkError -> ActivatedSites.Error.ConnectionError
            else -> ActivatedSites.Error.General(result.toString())
        }

    suspend fun introText(locale: String): ApiResult<IntroText> =
        apiCall(IntroText::class.java) { api.introText(locale) }
}
