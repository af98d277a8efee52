package analytics

import android.util.Log

/** Stands in for the analytics service: records what the app tracks. */
object Analytics {
    val tracked = mutableListOf<String>()

    fun track(event: AnalyticsEvent, screen: Any, locale: String) {
        record("$event on $screen ($locale)")
    }

    fun trackScreen(screen: Any) {
        record("view $screen")
    }

    @Synchronized
    private fun record(entry: String) {
        tracked += entry
        Log.d("Analytics", entry)
    }
}

sealed class AnalyticsEvent {
    class OpenNotificationSettings : AnalyticsEvent() {
        override fun toString() = "open notification settings"
    }

    data class Briefing(val enabled: Boolean) : AnalyticsEvent()

    data class UserMessages(val enabled: Boolean) : AnalyticsEvent()
}

enum class ScreenName { PROFILE, PROFILE_UPDATE_USER }
