/*
 * Walks through the More tab of MainActivity under Robolectric: opening its list entries, the web
 * page for the terms of use with its link handling, and the paged video overview that starts the
 * video player. openMore stores a site segment and ONBOARDING_PUSH as the next action, launches
 * the app on the last onboarding screen and switches the bottom navigation to More. open then
 * waits for the entries and clicks one by its title, and the tests follow the navigation that
 * click starts.
 */
package ch.dorbero.android.more

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.texts
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.media.LetterboxVideoActivity
import ch.dorbero.android.onboarding.model.ActivatedSite
import common.Environment
import common.NextAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication

    /**
     * Launches the app for the site of [segment] and selects the More tab (from the last onboarding
     * screen: this branch has no briefing screen).
     */
    private fun openMore(segment: String): MainActivity {
        AppTestSupport
        app.settingsRepository.setNextAction(NextAction.ONBOARDING_PUSH)
        app.settingsRepository.setActivatedSite(ActivatedSite("briefing_x", "de", segment))
        val activity = AppTestSupport.launch()
        waitFor("the start") { activity.destination() == R.id.onboardingBriefingPushNotificationFragment }
        activity.binding.bottomNavigation.selectedItemId = R.id.moreFragment
        waitFor("the More screen") { activity.destination() == R.id.moreFragment }
        return activity
    }

    private fun MainActivity.open(title: String) {
        val list = findViewById<ListView>(R.id.more_list)!!
        waitFor("the entries") { list.adapter != null }
        // The entry is found by its text, so first throws and fails the test when no entry has
        // that title.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == title }
        list.performItemClick(null, position, 0)
    }

    @Test
    fun theTermsOfUseOpenInTheWebPage() {
        AppTestSupport
        // a back end on a free port, as where another run holds 127.0.0.1:8089
        val backEnd = BackendServer(0).start()
        // setProperty returns the value it replaces, which is put back once the app has launched;
        // the app reads the base URL while starting, as the free port in the loaded URL shows.
        val baseUrl = System.setProperty(Environment.BASE_URL_KEY, "http://127.0.0.1:${backEnd.port()}/")
        val activity = try { openMore("ger") } finally { System.setProperty(Environment.BASE_URL_KEY, baseUrl) }
        activity.open("Nutzungsbedingungen")
        waitFor("the web page") { activity.destination() == R.id.webFragment }
        val page = activity.findViewById<WebView>(R.id.webview)!!
        assertEquals("Nutzungsbedingungen", (page.parent as View).findViewById<Toolbar>(R.id.toolbar)!!.title)
        // The web page brings its own toolbar with the entry's title and hides the activity's
        // toolbar.
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        val url = shadowOf(page).lastLoadedUrl
        assertEquals("http://127.0.0.1:${backEnd.port()}/pages/ger/terms", url)

        // a page of the same site stays in the web view, another site opens outside the app
        val client = shadowOf(page).webViewClient
        // The client returns false to let the web view load the page itself, and true when it
        // hands the URL to an outside activity instead.
        assertEquals(false, client.shouldOverrideUrlLoading(page, request(url.replace("terms", "about"))))
        assertEquals(true, client.shouldOverrideUrlLoading(page, request("https://example.org/")))
        assertEquals("https://example.org/", shadowOf(activity).nextStartedActivity.dataString)

        // Home in the page's toolbar goes back to More and shows the activity's toolbar again.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        waitFor("the More screen again") { activity.destination() == R.id.moreFragment && activity.binding.toolbar.visibility == View.VISIBLE }
    }

    /**
     * A minimal main-frame GET with a user gesture, enough for the client to decide by the URL
     * alone.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theVideoOverviewPagesOnADragToTheEndAndOpensAVideo() {
        val activity = openMore("ger")
        activity.open("Videos")
        waitFor("the video overview") { activity.destination() == R.id.videoOverviewFragment }
        val list = activity.findViewById<RecyclerView>(R.id.videos_rv)!!
        // The first page holds 20 videos, and the shimmer placeholder is hidden once that page has
        // loaded.
        waitFor("the first page") { list.adapter!!.itemCount == 20 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmer_view_container)!!.visibility)

        // Dragging far past the end makes the list ask for the next page, which adds 5 more
        // videos.
        drag(list, 5000f)
        waitFor("the second page") { list.adapter!!.itemCount == 25 }

        // Scrolling back and idling lays out the first item again, so that its view holder exists
        // to be clicked.
        list.scrollToPosition(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // Clicking a video starts LetterboxVideoActivity with the video's id as a string extra.
        assertEquals(LetterboxVideoActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra("video_id"))
    }

    /** A finger moving up over [view] by [distance] pixels. */
    private fun drag(view: View, distance: Float) {
        // All events share one down time, and the moves follow 10 ms apart.
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        // The finger starts 10 px above the bottom edge; with a distance of 5000 each of the ten
        // moves goes 500 px further up, and the up event lands at y minus 5000, far above the
        // view.
        val y = view.height - 10f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - step * distance / 10, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y - distance, 0))
    }
}
