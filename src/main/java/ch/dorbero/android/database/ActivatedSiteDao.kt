/*
 * Storage of activated sites with three access paths: a bulk write, a blocking one-shot read, and
 * a flow that reads again after each change. ActivatedSiteDaoImpl implements them on Room.
 */
package ch.dorbero.android.database

import ch.dorbero.android.onboarding.model.ActivatedSite
import kotlinx.coroutines.flow.Flow

/** The activated sites, one row per locale. */
interface ActivatedSiteDao {
    /** Stores the sites, replacing stored ones with the same locale. */
    fun insertAll(sites: List<ActivatedSite>)

    /**
     * Returns an empty list when nothing is stored.
     */
    fun getAll(): List<ActivatedSite>

    /** Emits the stored sites now and again whenever the table changes. */
    fun activatedSites(): Flow<List<ActivatedSite>>
}
