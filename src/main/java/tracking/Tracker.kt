package tracking

import android.content.Context
import ch.dorbero.android.profile.model.User
import p4.TrackingEvents
import q4.Screen

/** Tracks the user's actions; an instance carries the profile of the user tracked. */
class Tracker(val context: Context) {
    var user: User? = null

    companion object {
        fun track(event: TrackingEvents, screen: Screen, locale: String?) = p4.Tracker.track(event, screen, locale)
    }
}
