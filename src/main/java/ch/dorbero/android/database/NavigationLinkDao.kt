/*
 * Keeps the navigation links as one stored value that a write replaces and a read returns.
 */
package ch.dorbero.android.database

import ch.dorbero.android.more.model.NavigationLinkResponse

/** The navigation links, kept as the single row of the `navigationlinks` table. */
interface NavigationLinkDao {
    /** Replaces whatever is stored with these links. */
    fun insert(links: NavigationLinkResponse)

    /**
     * Returns null when nothing has been stored.
     */
    fun get(): NavigationLinkResponse?
}
