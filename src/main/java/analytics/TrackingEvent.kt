/*
 * Sealed, so a when over it covers just Discussion and Composer; each names itself in toString,
 * which a plain class would not.
 */
package analytics

/** The events the debate screens track. */
sealed class TrackingEvent : TrackingEvents() {
    /** The composer was asked for on a debate. */
    class Discussion : TrackingEvent() {
        override fun toString() = "Discussion"
    }

    /** The composer was shown. */
    class Composer : TrackingEvent() {
        override fun toString() = "Composer"
    }
}
