package tracking

import android.content.Context
import ch.dorbero.android.profile.model.User

/**
 * Stand-in for the app's analytics and page-view services (none can be had here): every tracked
 * event and page view is recorded in memory, in order, in [events]. An instance carries the
 * profile of the user tracked.
 */
class Tracker(val context: Context) {
    var user: User? = null

    /** One tracked event or page view. */
    data class Recorded(val event: Any, val screen: Any?, val locale: String?)

    companion object {
        val events: MutableList<Recorded> = java.util.Collections.synchronizedList(mutableListOf())

        fun track(event: Any, screen: Any?, locale: String?) {
            events.add(Recorded(event, screen, locale))
        }
    }
}
