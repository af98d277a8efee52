/*
 * Names screens for the analytics; a screen's tracking form is its name lowercased with spaces, so
 * PREVIOUS_BRIEFING_DETAIL gives previous briefing detail.
 */
package screens

/** The app's screens as the analytics know them. */
enum class ScreenName {
    BRIEFING,
    PREVIOUS_BRIEFING_DETAIL,
    DISCUSSION_OVERVIEW,
    DISCUSSION_DETAIL,
    DISCUSSION_COMPOSER,
    ;

    /** The screen's name in page views. */
    val trackingName: String get() = name.lowercase().replace('_', ' ')
}
