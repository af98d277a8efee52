/*
 * Storage of briefings: a write that replaces by id, a lookup by id and a read of everything.
 */
package ch.dorbero.android.database

import ch.dorbero.android.briefing.models.Briefing

/** Briefings kept in the `briefings` table, one row per briefing id. */
interface BriefingDao {
    /** Stores the briefing, replacing a stored one with the same id. */
    fun insert(briefing: Briefing)

    /**
     * Returns null when no row has that id.
     */
    fun getById(id: String): Briefing?

    fun getAll(): List<Briefing>
}
