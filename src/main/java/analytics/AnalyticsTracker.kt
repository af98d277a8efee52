/*
 * Hands events to Tracker with the EventType in the screen's place, and passes screen views on to
 * Analytics.
 */
package analytics

import tracking.EventType
import tracking.TrackingScreen

/** Reports the account screens' events and views to the app's tracker. */
object AnalyticsTracker {
    fun track(event: AnalyticsEvent, type: EventType, locale: String) = Tracker.track(event, type, locale)

    fun trackScreen(screen: TrackingScreen) = Analytics.trackScreen(screen)
}
