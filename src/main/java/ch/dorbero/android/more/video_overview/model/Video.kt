/*
 * Holds one video's fields, all as strings, for display in the list.
 */
package ch.dorbero.android.more.video_overview.model

data class Video(
    val id: String,
    val title: String,
    val canonical: String,
    val displayDate: String,
    val teaserPicture: String,
    val teaserText: String,
    val beatColor: String
)
