package analytics

/** Events tracked on user actions. */
sealed class AnalyticsEvent {
    /** A debate was shared by its [url]. */
    data class Share(val url: String) : AnalyticsEvent()
}
