package analytics

import tracking.Tracker

/** Tracks an event on a screen in the user's locale. */
object TrackingHelper {
    fun track(event: TrackingEvent, screen: Any, locale: String?) = Tracker.track(event, screen, locale)
}
