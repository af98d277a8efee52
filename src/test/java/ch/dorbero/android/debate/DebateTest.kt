/*
 * Exercises the debate area end to end under Robolectric: the list with sorting, search, paging
 * and categories, the detail with comments and likes, replying with and without a login, and the
 * composer. Each test launches MainActivity with the briefing as start screen, logged out or with
 * a session opened for a user, and waits for it before acting. Helpers find list rows by their
 * first text, imitate drags and pulls through private listener fields, and read likes and posted
 * comments back from the database and the repositories. Several checks count collectors and
 * listeners after navigating back, so that returning to a screen does not register them twice.
 */
package ch.dorbero.android.debate

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.texts
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.debate.detail.fragments.DebateDetailFragment
import ch.dorbero.android.debate.fragments.CategoryBottomSheetFragment
import ch.dorbero.android.debate.fragments.DebateFragment
import com.google.android.flexbox.FlexboxLayout
import keyboard.KeyboardVisibilityListener
import common.NextAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import analytics.Tracker
import screens.ScreenName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class DebateTest {
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication

    private fun launch(loggedIn: Boolean): MainActivity {
        // Referencing the object runs its initializer before the settings below are written.
        AppTestSupport
        app.settingsRepository.setNextAction(NextAction.BRIEFING)
        // A null token logs the user out; otherwise a session for paul is opened first and its
        // token is stored.
        app.settingsRepository.saveAuthToken(if (loggedIn) AppTestSupport.server!!.openSession("paul") else null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the start screen") { activity.destination() == R.id.briefingFragment }
        return activity
    }

    private fun openDebates(): MainActivity = launch(false).also { activity ->
        activity.binding.bottomNavigation.selectedItemId = R.id.debateFragment
        // The first page holds 20 debates, so the list is ready once all 20 are in the adapter.
        waitFor("the debates") { activity.destination() == R.id.debateFragment && activity.list().adapter!!.itemCount == 20 }
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.debates_recycler_view)!!
    /**
     * The current screen's fragments live in the child manager of the activity's primary
     * navigation fragment; the last one is a sheet such as the composer when it is open.
     */
    private fun MainActivity.screen() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
    private fun MainActivity.firstTitle() = texts(list().getChildAt(0)).first()
    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** Drags the list to its end, as the user does to load the next page. */
    private fun MainActivity.dragToEnd() {
        val list = list()
        // The adapter's last position is taken after any earlier page has arrived, so each call
        // reaches the current end.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The always-true wait is used only as a pause before the listeners are called.
        waitFor("the end of the list") { true }
        @Suppress("UNCHECKED_CAST")
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners")
            .apply { isAccessible = true }.get(list) as List<RecyclerView.OnScrollListener>
        // Each scroll listener is told of a drag followed by a 10 px downward scroll, as if the
        // user had pulled the list up past its end.
        listeners.forEach { it.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING); it.onScrolled(list, 0, 10) }
    }

    private fun liked(id: String) = runBlocking(Dispatchers.IO) { app.database.likedCommentDao().isLiked(id) }

    private fun RecyclerView.row(author: String) =
        (0 until childCount).map { getChildAt(it) }.first { texts(it).first() == author }

    private fun openDebate(activity: MainActivity, id: String): RecyclerView {
        activity.openDebate(id)
        val comments = { activity.findViewById<RecyclerView>(R.id.debate_detail_comments) }
        waitFor("the debate") { comments() != null }
        // Both the adapter and the laid-out children must have rows, because row() only searches
        // children.
        waitFor("the debate's comments") { comments()?.adapter?.itemCount ?: 0 > 0 && comments()!!.childCount > 0 }
        return comments()!!
    }

    @Test
    fun theDebateTabListsTheNewestDebatesAndOpensOne() {
        val activity = openDebates()
        assertTrue(activity.firstTitle().startsWith("Frage 25:"))
        assertTrue(Tracker.records.any { it.screen == ScreenName.DISCUSSION_OVERVIEW })
        activity.list().getChildAt(0).performClick()
        waitFor("the debate") { activity.destination() == R.id.debateDetailFragment }
        val title = activity.findViewById<TextView>(R.id.debate_detail_title)!!
        waitFor("its title") { title.text.startsWith("Frage 25:") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the list again") { activity.destination() == R.id.debateFragment && activity.list().childCount > 0 }
        // After going back, the list's state flow has two collectors; more would mean the
        // returning screen subscribed again.
        assertEquals(2, (activity.screen().first() as DebateFragment).viewModel.debatesState.subscriptionCount.value)
    }

    @Test
    fun sortSearchAndPagingReachTheBackEnd() {
        val activity = openDebates()
        activity.click(R.id.debate_popular_button)
        // Sorting by popularity puts Frage 4 first, where the newest order had Frage 25.
        waitFor("the most popular first") { activity.firstTitle().startsWith("Frage 4:") }

        activity.dragToEnd()
        // The second page adds 5 debates to the first 20; being shorter than a page, it ends the
        // paging.
        waitFor("the second page") { activity.list().adapter!!.itemCount == 25 }
        val fragment = activity.screen().first() as DebateFragment
        activity.dragToEnd()
        waitFor("no further page") { true }
        // A further drag fetches nothing: the offset stays at 1 and the count at 25.
        assertEquals(1, fragment.viewModel.pageOffset)
        assertEquals(25, activity.list().adapter!!.itemCount)

        activity.click(R.id.debate_search_toggle_button)
        activity.findViewById<EditText>(R.id.debate_search_edit_text)!!.setText("Frage 1")
        activity.click(R.id.debate_newest_button)
        activity.click(R.id.debate_search_button) // in place of the newest's fetch, still in flight
        // The search for Frage 1 matches Frage 1 and Frage 10 to 19, so 11 debates remain.
        waitFor("Frage 1 and 10 to 19") { activity.list().adapter!!.itemCount == 11 }
    }

    @Test
    fun theCategoriesSheetFiltersTheListByTheChosenBeats() {
        val activity = openDebates()
        activity.click(R.id.debate_categories_button)
        val fragment = activity.screen().first() as DebateFragment
        // The sheet is found by its tag once its view exists.
        waitFor("the sheet") { fragment.childFragmentManager.findFragmentByTag("categories")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("categories") as CategoryBottomSheetFragment
        val beats = sheet.requireView().requireViewById<FlexboxLayout>(R.id.category_sheet_beats)
        assertEquals(listOf("Politik", "Wirtschaft", "Kultur", "Wissen"), texts(beats))
        // Index 2 is Kultur in the order asserted above; applying it leaves the 6 Kultur debates
        // and marks the categories button selected.
        beats.getChildAt(2).performClick()
        sheet.requireView().requireViewById<View>(R.id.category_sheet_apply).performClick()
        waitFor("the Kultur debates") { activity.list().adapter!!.itemCount == 6 }
        assertTrue(activity.firstTitle().startsWith("Frage 22: Kultur"))
        assertTrue(activity.findViewById<View>(R.id.debate_categories_button)!!.isSelected)
    }

    @Test
    fun aSheetWithNoBeatsClosesAndAShownSheetSurvivesARecreation() {
        val activity = openDebates()
        val fragments = (activity.screen().first() as DebateFragment).childFragmentManager
        val sheet = { fragments.findFragmentByTag("categories") }
        // A sheet built with no beats and a null selection is shown directly; its close button
        // must dismiss it.
        CategoryBottomSheetFragment(emptyList(), null).show(fragments, "categories")
        waitFor("the sheet") { sheet()?.view != null }
        sheet()!!.requireView().requireViewById<View>(R.id.category_sheet_close).performClick()
        waitFor("the sheet closed") { sheet() == null }
        activity.click(R.id.debate_categories_button)
        waitFor("the sheet again") { sheet()?.view != null }
        // Recreating with the sheet shown must complete, which the wait confirms by the old
        // activity being destroyed.
        activity.recreate()
        waitFor("the activity recreated") { activity.isDestroyed }
    }

    @Test
    fun aDebateShowsItsCommentsAndALikeTogglesInTheDatabase() {
        val activity = launch(false)
        val comments = openDebate(activity, "ger-1")
        // Ben's row shows the author and then the comment text; its comment is c2 in the database.
        assertEquals(listOf("Ben", "Ich bin dagegen."), texts(comments.row("Ben")).take(2))
        val like = comments.row("Ben").requireViewById<Button>(R.id.comment_like)
        // The tint for the button's current state is what the user sees, so it changes with the
        // selected state.
        val look = { like.backgroundTintList!!.getColorForState(like.drawableState, 0) }
        val unliked = look()
        like.performClick()
        // A like selects the button and raises the count from 1 to 2, and the row is stored as
        // liked.
        waitFor("the like") { like.isSelected && like.text == "♥ 2" }
        assertNotEquals(unliked, look())
        assertTrue(liked("c2"))
        like.performClick()
        waitFor("the like undone") { !like.isSelected && like.text == "♥ 1" }
        assertEquals(unliked, look())
        assertTrue(!liked("c2"))
        // Opening a second debate afterwards still finds its rows, so the first detail leaves
        // nothing behind.
        assertEquals(listOf("anna", "Vielleicht."), texts(openDebate(activity, "ger-3").row("anna")).take(2))
    }

    @Test
    fun aLoggedOutReplyLeadsToTheLoginAndIsRestoredAfter() {
        val activity = launch(false)
        val comments = openDebate(activity, "ger-1")
        // Without a token, replying sends the user to the login first.
        comments.row("Anna").requireViewById<View>(R.id.comment_reply).performClick()
        waitFor("the login") { activity.destination() == R.id.loginFragment }
        activity.findViewById<EditText>(R.id.username_input)!!.setText("paul")
        activity.findViewById<EditText>(R.id.password_input)!!.setText("secret123")
        activity.click(R.id.login_button)
        waitFor("the reply restored") {
            // After the login the same detail returns with the reply aimed at Anna, so the pending
            // reply was carried through.
            activity.destination() == R.id.debateDetailFragment && activity.findViewById<Button>(R.id.debate_detail_reply)?.text == "Reply to Anna"
        }
        val detail = activity.screen().filterIsInstance<DebateDetailFragment>().single()
        // One collector on the comments and one keyboard listener show that the restored detail
        // registered each only once.
        assertEquals(1, detail.viewModel.commentsState.subscriptionCount.value)
        val observer = activity.findViewById<View>(android.R.id.content)!!.viewTreeObserver
        // The global layout listeners are private, so they are read by reflection from the
        // observer's internal list.
        val layoutListeners = ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }.get(observer)
        val listeners = layoutListeners.javaClass.getDeclaredField("mData").apply { isAccessible = true }.get(layoutListeners) as List<*>
        assertEquals(1, listeners.count { it is KeyboardVisibilityListener })
        // Once restored, the pending reply is cleared so it cannot be restored twice.
        assertEquals(null, app.debateRepository.pendingReply())
    }

    @Test
    fun onesOwnCommentsOfferNoReplyUntilLogout() {
        val activity = launch(false)
        // The login through the repository makes anna the current user, and Meins is her own
        // comment in ger-1.
        runBlocking { app.loginRepository.passwordLogin("anna", "secret123"); app.commentRepository.postComment("ger-1", "Meins") }
        val comments = openDebate(activity, "ger-1")
        val replies = listOf("anna", "Anna", "Ben").map { comments.row(it).requireViewById<View>(R.id.comment_reply).isEnabled }
        // The rows of anna and Anna offer no reply, while Ben's does.
        assertEquals(listOf(false, false, true), replies)
        activity.binding.bottomNavigation.selectedItemId = R.id.profileFragment
        waitFor("the profile") { activity.findViewById<View>(R.id.logout_button)?.isShown == true }
        activity.click(R.id.logout_button)
        // Logout is finished once the stored user is removed from the profile preferences.
        waitFor("the user forgotten") { app.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("user", null) == null }
        assertTrue(openDebate(activity, "ger-1").row("Anna").requireViewById<View>(R.id.comment_reply).isEnabled)
    }

    @Test
    fun aLoggedInUserRepliesThroughTheComposer() {
        val activity = launch(true)
        val comments = openDebate(activity, "ger-1")
        comments.row("Anna").requireViewById<View>(R.id.comment_reply).performClick()
        waitFor("the composer") { activity.destination() == R.id.composerBottomSheetFragment }
        // The toolbar is hidden while the composer is open and stays hidden after it closes.
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        val composer = activity.screen().last().requireView()
        val input = composer.requireViewById<EditText>(R.id.composer_input)
        val counter = composer.requireViewById<TextView>(R.id.composer_counter)
        // The counter shows the characters left of 140 and does not go below zero: 150 characters
        // give 0/140, and the 13 of Einverstanden give 127/140.
        assertEquals("140/140", counter.text.toString())
        input.setText("x".repeat(150))
        assertEquals("0/140", counter.text.toString())
        input.setText("Einverstanden")
        assertEquals("127/140", counter.text.toString())
        composer.requireViewById<View>(R.id.composer_submit).performClick()
        waitFor("the composer closed") { activity.destination() == R.id.debateDetailFragment }
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.debate_detail_swipe_refresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the reply listed") { "Einverstanden" in texts(comments) }
        val posted = runBlocking { app.debateRepository.getComments("ger-1", "desc") } as ApiResult.Success
        // The posted reply is stored as an answer to c1, which is Anna's comment.
        assertEquals("c1", posted.value.first { it.textAsHtml == "Einverstanden" }.replyToId)
    }

    @Test
    fun theComposerClosesWithoutPosting() {
        val activity = launch(true)
        openDebate(activity, "ger-1")
        // The detail's own reply button opens the composer too.
        activity.click(R.id.debate_detail_reply)
        waitFor("the composer") { activity.destination() == R.id.composerBottomSheetFragment }
        val composer = activity.screen().last().requireView()
        composer.requireViewById<EditText>(R.id.composer_input).setText("Entwurf")
        val close = composer.requireViewById<Button>(R.id.composer_close)
        assertEquals("Close", close.text.toString())
        close.performClick()
        waitFor("the composer closed") { activity.destination() == R.id.debateDetailFragment }
        val posted = runBlocking { app.debateRepository.getComments("ger-1", "desc") } as ApiResult.Success
        // The draft typed before closing must never reach the comments.
        assertTrue(posted.value.none { it.textAsHtml == "Entwurf" })
    }
}
