/*
 * Maps two More section screens to their destination ids in the navigation graph.
 */
package navigation

import ch.dorbero.android.R

/** The screens of the More section beside its web pages, each with its destination in the navigation graph. */
enum class Destination(val destinationId: Int) {
    PREVIOUS_BRIEFING_OVERVIEW(R.id.briefingArchiveFragment),
    VIDEOS_OVERVIEW(R.id.videoOverviewFragment),
}
