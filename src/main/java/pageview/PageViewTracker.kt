/*
 * Turns a page view into one screen-view event for Tracker.
 */
package pageview

import analytics.Tracker
import analytics.TrackingEvents
import pageinfo.PageInfo
import screens.ScreenName

/** Tracks page views: the screen named [name], with the page's details. */
object PageViewTracker {
    fun trackPageView(name: String, pageInfo: PageInfo, referrer: String?) {
        val extras = mapOf("destination" to pageInfo.destinationId.toString(), "segment" to pageInfo.segment)
        // The referrer pair joins the extras only when it is non-null. A name that matches no
        // ScreenName trackingName makes first throw NoSuchElementException.
        Tracker.track(TrackingEvents.ScreenView(extras + listOfNotNull(referrer?.let { "referrer" to it })), ScreenName.values().first { it.trackingName == name }, null)
    }
}
