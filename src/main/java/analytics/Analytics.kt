package analytics

import p4.Tracker
import q4.Screen

/** Tracks an action on a screen in the user's locale. */
object Analytics {
    fun track(event: AnalyticsEvent, screen: Screen, locale: String?) = Tracker.track(event, screen, locale)
}
