package pageview

import pageinfo.PageInfo
import tracking.Tracker

/** Tracks page views. */
object PageViewTracker {
    fun trackPageView(name: String, pageInfo: PageInfo, referrer: String?) = Tracker.track(pageInfo, name, referrer)
}
