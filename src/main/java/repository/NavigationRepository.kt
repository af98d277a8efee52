/*
 * Each collection of getNavigationLinks reads the activated segment, loads that segment's links,
 * stores a success in the DAO and emits what the DAO then holds. flowOn runs all of it, database
 * and network alike, on the IO dispatcher.
 */
package repository

import ch.dorbero.android.database.NavigationLinkDao
import ch.dorbero.android.more.model.NavigationLinkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ApiResult
import network.MoreApi
import network.apiCall

/** The More section's links of the current segment: loaded from the back end, kept in the app's database. */
class NavigationRepository(
    private val api: MoreApi,
    private val dao: NavigationLinkDao,
    private val settingsRepository: SettingsRepository,
) {
    val dataSource = DataSource()

    inner class DataSource {
        /**
         * Loads the links and keeps them, then emits the kept links: after a failed load the ones
         * kept before, or null when none were.
         */
        fun getNavigationLinks(): Flow<NavigationLinkResponse?> = flow {
            val segment = settingsRepository.getSettings().segment
            val result = apiCall(NavigationLinkResponse::class.java) { api.navigationLinks(segment) }
            // A failure writes nothing, so the emitted value is the one stored earlier.
            if (result is ApiResult.Success) dao.insert(result.value)
            // One value is emitted per collection, and then the flow completes.
            emit(dao.get())
        }.flowOn(Dispatchers.IO)
    }
}
