package analytics

import p4.Tracker
import q4.Screen

/** Tracks an event on a screen in the user's locale. */
object TrackingHelper {
    fun track(event: TrackingEvent, screen: Screen, locale: String?) = Tracker.track(event, screen, locale)
}
