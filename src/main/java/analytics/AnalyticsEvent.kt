package analytics

import account.SocialProvider

/** Events tracked on user actions. */
abstract class AnalyticsEvent : TrackingEvents() {
    /** A debate was shared by its [url]. */
    data class Share(val url: String) : AnalyticsEvent()

    /** The user logged in, or signed up, with [provider]. */
    data class SocialLogin(val provider: SocialProvider) : AnalyticsEvent()

    /** The notification settings were opened. */
    class OpenNotificationSettings : AnalyticsEvent()

    /** The briefing push was switched [enabled] or off. */
    data class Briefing(val enabled: Boolean) : AnalyticsEvent()

    /** The user-messages push was switched [enabled] or off. */
    data class UserMessages(val enabled: Boolean) : AnalyticsEvent()
}
