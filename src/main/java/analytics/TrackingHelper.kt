/*
 * Forwards debate-screen events to Tracker, with the screen's name as the screen.
 */
package analytics

import screens.ScreenName

/** Tracks an event on a screen in the user's locale. */
object TrackingHelper {
    fun track(event: TrackingEvent, screen: ScreenName, locale: String?) = Tracker.track(event, screen, locale)
}
