/*
 * Records a page view for a fragment's screen, tagged with the segment from the app's saved
 * settings; the screen's tracking name is passed both as the page name and inside the page info.
 */
package extensions

import androidx.fragment.app.Fragment
import ch.dorbero.android.DorbeRoApplication
import pageinfo.PageInfo
import pageview.PageViewTracker
import screens.ScreenName

/** Tracks that this screen, destination [destinationId], is shown in the user's segment. */
fun Fragment.trackScreenView(destinationId: Int, screen: ScreenName) {
    val segment = (requireActivity().application as DorbeRoApplication).settingsRepository.getSettings().segment
    PageViewTracker.trackPageView(screen.trackingName, PageInfo(destinationId, screen.trackingName, segment), null)
}
