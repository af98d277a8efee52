package pageview

import p4.Tracker
import p4.TrackingEvents
import pageinfo.PageInfo
import q4.Screen

/** Tracks page views: the screen named [name], with the page's details. */
object PageViewTracker {
    fun trackPageView(name: String, pageInfo: PageInfo, referrer: String?) {
        val extras = mapOf("destination" to pageInfo.destinationId.toString(), "segment" to pageInfo.segment)
        Tracker.track(TrackingEvents.ScreenView(extras + listOfNotNull(referrer?.let { "referrer" to it })), Screen.values().first { it.trackingName == name }, null)
    }
}
