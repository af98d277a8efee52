/*
 * Both calls go straight to Tracker; trackScreen records a ScreenView with no extras and no
 * locale.
 */
package analytics

/** Tracks an action, or a screen's view, on a screen in the user's locale. */
object Analytics {
    fun track(event: AnalyticsEvent, screen: Any, locale: String?) = Tracker.track(event, screen, locale)

    fun trackScreen(screen: Any) = Tracker.track(TrackingEvents.ScreenView(null), screen, null)
}

enum class ScreenName { PROFILE, PROFILE_UPDATE_USER }
