package q4

/** The app's screens as the analytics know them. */
enum class Screen {
    BRIEFING,
    PREVIOUS_BRIEFING_DETAIL,
}
