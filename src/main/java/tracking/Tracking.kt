/*
 * Two enums naming login and registration, once as event types and once as tracked screens.
 */
package tracking

/** What a tracked event is about. */
enum class EventType {
    LOGIN,
    REGISTRATION,
}

/** The screens whose views are tracked. */
enum class TrackingScreen {
    LOGIN,
    REGISTRATION,
}
