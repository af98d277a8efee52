package screens

/** The screens tracked, by the name the analytics service knows them by. */
enum class ScreenName(val trackingName: String) {
    DISCUSSION_OVERVIEW("discussion overview"),
    DISCUSSION_DETAIL("discussion detail"),
    DISCUSSION_COMPOSER("discussion composer"),
}
