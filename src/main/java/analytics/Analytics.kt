package analytics

import tracking.Tracker

/** Tracks an action on a screen in the user's locale. */
object Analytics {
    fun track(event: AnalyticsEvent, screen: Any, locale: String?) = Tracker.track(event, screen, locale)
}
