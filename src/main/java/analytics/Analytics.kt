package analytics

/** The profile's events and screen views, reported to the app's analytics ([AnalyticsTracker]). */
object Analytics {
    fun track(event: AnalyticsEvent, screen: Any, locale: String) {
        AnalyticsTracker.tracked.add("${screen.toString().lowercase()}:${event.name}:$locale")
    }

    fun trackScreen(screen: Any) {
        AnalyticsTracker.tracked.add("screen:${screen.toString().lowercase()}")
    }
}

enum class ScreenName { PROFILE, PROFILE_UPDATE_USER }
