/*
 * Keeps a context and the profile of the tracked user, while events go to analytics through a
 * companion call that needs no instance.
 */
package tracking

import android.content.Context
import ch.dorbero.android.profile.model.User
import analytics.TrackingEvents
import screens.ScreenName

/** Tracks the user's actions; an instance carries the profile of the user tracked. */
class Tracker(val context: Context) {
    var user: User? = null

    companion object {
        fun track(event: TrackingEvents, screen: ScreenName, locale: String?) = analytics.Tracker.track(event, screen, locale)
    }
}
