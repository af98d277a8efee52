/*
 * Passes a screen view, of any type, straight to the app's analytics.
 */
package tracking

import analytics.Analytics

/** Tracks the screens a user views. */
class AnalyticsTracker {
    fun trackScreen(screen: Any) = Analytics.trackScreen(screen)
}
