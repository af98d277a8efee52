/*
 * Immutable value holding one briefing's beatColor, display date, teaser picture and text, title
 * and url.
 */
package ch.dorbero.android.more.briefing_archive.model

data class PreviousBriefing (
        val beatColor: String,
        val displayDate: String,
        val teaserPicture: String,
        val teaserText: String,
        val title: String,
        val url: String
)
