package analytics

import p4.Tracker
import p4.TrackingEvents
import q4.Screen
import tracking.EventType
import tracking.TrackingScreen

/** Reports the account screens' events and views to the app's tracker. */
object AnalyticsTracker {
    fun track(event: AnalyticsEvent, type: EventType, locale: String) = Tracker.track(event, Screen.valueOf(type.name), locale)

    fun trackScreen(screen: TrackingScreen) = Tracker.track(TrackingEvents.ScreenView(null), Screen.valueOf(screen.name), null)
}
