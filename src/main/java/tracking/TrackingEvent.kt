package tracking

import ch.dorbero.android.debate.model.SortOrder
import analytics.TrackingEvents

/** The events the debate list tracks. */
sealed class TrackingEvent : TrackingEvents() {
    /** The debate list was loaded with [filter]. */
    data class Discussion(val filter: DiscussionFilter) : TrackingEvent()

    /** The filter the list was loaded with: search query, sort order and the chosen beats' labels. */
    data class DiscussionFilter(val query: String, val sortOrder: SortOrder, val beats: String)
}
