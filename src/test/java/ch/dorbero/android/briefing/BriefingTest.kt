/*
 * Drives the briefing screens of the running app under Robolectric and checks what the user sees,
 * what is stored, shared and tracked. Before each test the app is launched with the briefing as
 * its next action, and the tracking records are cleared once the briefing screen is the current
 * destination. The tests then reach the current screen through the navigation host's primary
 * fragment and wait for a title before asserting on its binding. Errors and notices are read from
 * whichever dialog was shown last.
 */
package ch.dorbero.android.briefing

import android.app.AlertDialog as PlatformDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.briefing.fragments.BriefingFragment
import ch.dorbero.android.briefing.models.Briefing
import ch.dorbero.android.more.briefing_archive.fragments.BriefingArchiveFragment
import ch.dorbero.android.model.Tracking
import common.NextAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import analytics.Tracker
import analytics.TrackingEvents
import screens.ScreenName

@RunWith(RobolectricTestRunner::class)
class BriefingTest {
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication
    private lateinit var activity: MainActivity

    @Before
    fun launchAfterOnboarding() {
        // The next action must be set before launch, because it decides the start destination that
        // the wait below expects.
        app.settingsRepository.setNextAction(NextAction.BRIEFING)
        activity = AppTestSupport.launch()
        waitFor("the briefing") { activity.destination() == R.id.briefingFragment }
        // Clearing after the launch leaves only the records made by the test itself, so assertions
        // such as single() count only its own events; the lock is the list's own monitor.
        synchronized(Tracker.records) { Tracker.records.clear() }
    }

    /**
     * The current screen is the primary navigation fragment of the nav host's child manager, not a
     * fragment of the activity itself.
     */
    private fun briefingFragment(): BriefingFragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as BriefingFragment

    private fun shown(title: String): BriefingFragment {
        // Waiting on the title also waits for the binding to exist, since a null binding never
        // matches.
        waitFor(title) { briefingFragment().binding?.title?.text == title }
        return briefingFragment()
    }

    /**
     * AppCompat and platform dialogs are read differently: the AppCompat one through its message
     * view, the platform one through its shadow; any other dialog, or none, gives null.
     */
    private fun dialogMessage(): String? = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        is PlatformDialog -> shadowOf(dialog).message?.toString()
        else -> null
    }

    @Test
    fun theNewestBriefingIsShownReloadedStoredAndSharedOncePerResume() {
        val binding = shown("Was die Schweiz heute bewegt").binding
        assertEquals("15.12.2026", binding.date.text.toString())
        val tabs = activity.binding.bottomNavigation
        assertEquals(listOf("Briefing", "Debates", "Profile", "More"), AppTestSupport.texts(tabs))
        // Collecting the icon shapes into a set proves that all four tabs use a different shape.
        assertEquals(4, (0 until 4).map { (tabs.menu.getItem(it).icon as GradientDrawable).shape }.toSet().size)
        assertEquals("Anna Keller", binding.authors.text.toString())
        assertTrue(shadowOf(binding.webView).lastLoadedUrl.endsWith("/briefings/ger/b-ger-3/detail.html"))
        assertEquals(View.GONE, binding.shimmerView.visibility)
        assertEquals(false, binding.swipeRefresh.isRefreshing)
        assertEquals(View.VISIBLE, binding.content.visibility)
        assertEquals(View.GONE, binding.root.findViewById<View>(R.id.loading_view)!!.visibility)
        assertEquals("Next briefing: 16.12.2026", binding.emptyView.text.toString())
        // The refresh listener is private, so it is read by reflection and called directly, which
        // imitates a pull that setRefreshing alone would not report.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // During the reload the content stays laid out but hidden, so INVISIBLE rather than GONE
        // is expected.
        assertEquals(View.INVISIBLE, binding.content.visibility)
        waitFor("the reloaded briefing") { !binding.swipeRefresh.isRefreshing && binding.content.visibility == View.VISIBLE }
        // The DAO is called off the main thread; finding b-ger-3 shows that the shown briefing was
        // stored.
        assertNotNull(runBlocking(Dispatchers.IO) { app.database.briefingDao().getById("b-ger-3") })

        // The second tap must not open a second chooser, as checked after the chooser is taken.
        shadowOf(activity).clickMenuItem(R.id.briefing_share)
        shadowOf(activity).clickMenuItem(R.id.briefing_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Was die Schweiz heute bewegt\nhttps://dorbero.example/ger/briefing/b-ger-3",
            share.getStringExtra(Intent.EXTRA_TEXT))
        assertNull("one chooser until the screen resumes", shadowOf(activity).nextStartedActivity)
        // Exactly one Share event is tracked, carrying the same text as the shared intent, for the
        // BRIEFING screen and the "de" language.
        assertEquals(listOf(Tracker.Record(TrackingEvents.Share(share.getStringExtra(Intent.EXTRA_TEXT)!!), ScreenName.BRIEFING, "de")),
            Tracker.records)
    }

    @Test
    fun aGivenBriefingIsShownInsteadOfTheNewest() {
        // Passing a briefingId shows that briefing instead of the newest, hides the next-briefing
        // hint and tracks the previous-briefing screen.
        activity.navController.navigate(R.id.briefingFragment, bundleOf("briefingId" to "b-ger-1"))
        val binding = shown("Der Franken bleibt stark").binding
        assertTrue(shadowOf(binding.webView).lastLoadedUrl.endsWith("/b-ger-1/detail.html"))
        assertEquals(View.GONE, binding.emptyView.visibility)
        assertEquals(ScreenName.PREVIOUS_BRIEFING_DETAIL, Tracker.records.single().screen)
    }

    @Test
    fun aStoredBriefingOpensWithoutTheBackEnd() {
        // b-kept is put only into the database, so its date and title can only come from the
        // stored row.
        val tracking = Tracking("", "", "b-kept", "", "", "", "", "", "")
        val kept = Briefing("b-kept", emptyList(), "https://dorbero.example/kept", "", "1.1.2026", "about:blank", "", "Kept", tracking, "")
        runBlocking(Dispatchers.IO) { app.database.briefingDao().insert(kept) }
        activity.navController.navigate(R.id.briefingFragment, bundleOf("briefingId" to "b-kept"))
        assertEquals("1.1.2026", shown("Kept").binding.date.text.toString())
    }

    @Test
    fun theArchiveOpensAnArchivedBriefing() {
        // The newest briefing is b-ger-3, so the archive lists the two earlier ones, the first
        // with its date and two headlines.
        shown("Was die Schweiz heute bewegt").binding.briefingArchiveLink.performClick()
        waitFor("the archive") { activity.destination() == R.id.briefingArchiveFragment }
        val list = activity.findViewById<RecyclerView>(R.id.briefing_archive_rv_list)!!
        waitFor("the previous briefings") { list.childCount == 2 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf("14.12.2026", "Wahlen im Rückblick", "Der Bundesrat entscheidet"),
            AppTestSupport.texts(list.getChildAt(0)))
        list.getChildAt(1).performClick()
        waitFor("the archived briefing") { activity.destination() == R.id.briefingDetailFragment }
        val binding = shown("Der Franken bleibt stark").binding
        assertEquals(View.GONE, binding.briefingArchiveLink.visibility)
        // The archived briefing opens in its own detail destination, without the archive link and
        // with an up arrow.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        activity.onBackPressed()
        waitFor("the archive again") { activity.findViewById<RecyclerView>(R.id.briefing_archive_rv_list)?.childCount == 2 }
        val archive = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as BriefingArchiveFragment
        // After going back, the archive's briefings flow has two collectors; the cast is needed
        // because subscriptionCount belongs to the mutable flow.
        assertEquals(2, (archive.viewModel.briefings as MutableStateFlow).subscriptionCount.value)
    }

    @Test
    fun backFromABriefingOpenedFromMoreReturnsToMoreThenLeavesIt() {
        activity.binding.bottomNavigation.selectedItemId = R.id.moreFragment
        waitFor("the More entries") { activity.findViewById<ListView>(R.id.more_list)?.adapter != null }
        val entries = activity.findViewById<ListView>(R.id.more_list)!!
        // The entry is found by comparing the adapter's items with the label, so its position in
        // the list does not matter.
        entries.performItemClick(null, (0 until entries.count).first { entries.adapter.getItem(it) == "Previous briefings" }, 0)
        val list = { activity.findViewById<RecyclerView>(R.id.briefing_archive_rv_list) }
        waitFor("the previous briefings") { list()?.childCount == 2 }
        list()!!.getChildAt(1).performClick()
        shown("Der Franken bleibt stark")
        activity.onBackPressed()
        waitFor("the More screen") { activity.destination() == R.id.moreFragment }
        // Opening the archive from More leaves the briefing tab below it on the back stack, so the
        // second back press returns there.
        assertEquals(R.id.briefingFragment, activity.navController.previousBackStackEntry?.destination?.id)
        activity.onBackPressed()
        waitFor("the briefing tab") { activity.destination() == R.id.briefingFragment }
    }

    @Test
    fun aFailedLoadShowsItsErrorAndLeavesNothingToShare() {
        // b-ger-0 fails to load, and its error is shown as a dialog whose message is NOT_FOUND.
        activity.navController.navigate(R.id.briefingFragment, bundleOf("briefingId" to "b-ger-0"))
        waitFor("the error") { dialogMessage() == "NOT_FOUND" }
        val fragment = briefingFragment()
        assertEquals(false, fragment.binding.swipeRefresh.isRefreshing)
        assertNull(fragment.shareText)

        // With no share text, sharing shows a notice instead of a chooser, and no share event is
        // tracked.
        shadowOf(activity).clickMenuItem(R.id.briefing_share)
        assertEquals("The briefing has not been loaded yet.", dialogMessage())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(ScreenName.PREVIOUS_BRIEFING_DETAIL), Tracker.records.map { it.screen })

        // Loading another id through the same view model recovers the screen, after which sharing
        // opens a chooser again.
        fragment.viewModel.getBriefing("b-ger-1")
        shown("Der Franken bleibt stark")
        shadowOf(activity).clickMenuItem(R.id.briefing_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity?.action)
    }
}
