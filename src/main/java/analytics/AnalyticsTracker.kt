package analytics

import account.SocialProvider
import tracking.EventType
import tracking.TrackingScreen

/** An event the app reports to its analytics. */
abstract class AnalyticsEvent(val name: String) {
    class SocialLogin(val provider: SocialProvider) : AnalyticsEvent("social_login_" + provider.identifier)
    class OpenNotificationSettings : AnalyticsEvent("open_notification_settings")
    class Briefing(val enabled: Boolean) : AnalyticsEvent("briefing_$enabled")
    class UserMessages(val enabled: Boolean) : AnalyticsEvent("user_messages_$enabled")
}

/** Reports events and screen views; it keeps what it reported, in order. */
object AnalyticsTracker {
    val tracked: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun track(event: AnalyticsEvent, type: EventType, locale: String) {
        tracked.add("${type.name.lowercase()}:${event.name}:$locale")
    }

    fun trackScreen(screen: TrackingScreen) {
        tracked.add("screen:${screen.name.lowercase()}")
    }
}
