// Stand-in for the analytics and page-view services (they can't be had here): records in memory
// what the app tracks.
package analytics

/** What the app tracks on a screen. */
abstract class TrackingEvents {
    /** The screen was shown; [extras] are its page-view details. */
    data class ScreenView(val extras: Map<String, String>?) : TrackingEvents()

    /** [text] was handed to the share chooser. */
    data class Share(val text: String) : TrackingEvents()
}

/** The recording tracker: every tracked event with its screen and locale, in order. */
object Tracker {
    /**
     * One tracked call; screen is whatever the caller passed, whether an enum or an event type.
     */
    data class Record(val event: TrackingEvents, val screen: Any, val locale: String?)

    /**
     * Kept in call order; nothing here ever removes a record.
     */
    val records: MutableList<Record> = mutableListOf()

    fun track(event: TrackingEvents, screen: Any, locale: String?) {
        /**
         * Adds lock on the list itself, so a reader iterating records must hold the same lock.
         */
        synchronized(records) { records.add(Record(event, screen, locale)) }
    }
}
