/*
 * Pairs a list of PreviousBriefing entries with a separate totalHints count.
 */
package ch.dorbero.android.more.briefing_archive.model

data class PreviousBriefingsResponse (
        val briefings: List<PreviousBriefing>,
        val totalHints: Int
)
