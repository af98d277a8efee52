/*
 * Holds one briefing as immutable values: its authors, dates kept as strings, HTML detail and
 * intro URLs, title, tracking and type.
 */
package ch.dorbero.android.briefing.models

import ch.dorbero.android.model.Author
import ch.dorbero.android.model.Tracking

/**
 * As a data class, two briefings compare equal only when all of these constructor fields are
 * equal.
 */
data class Briefing(
    val id: String,
    val authors: List<Author>,
    val canonical: String,
    val dateNextBriefing: String,
    val displayDate: String,
    val htmlDetailUrl: String,
    val htmlIntroUrl: String,
    val title: String,
    val tracking: Tracking,
    val type: String
)
