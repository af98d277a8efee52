package analytics

import p4.TrackingEvents

/** Events tracked on user actions. */
sealed class AnalyticsEvent : TrackingEvents() {
    /** A debate was shared by its [url]. */
    data class Share(val url: String) : AnalyticsEvent()
}
