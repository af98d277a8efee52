/*
 * Pairs a list of videos with the total hit count reported alongside them.
 */
package ch.dorbero.android.more.video_overview.model

data class VideosResponse(
    val totalHits: Int,
    val videos: List<Video>
)
