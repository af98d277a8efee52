/*
 * Checks the Room database's DAOs on the real schema: replacement by key, single-row storage and
 * flows that emit again on each change. One database file is built per test with main-thread
 * queries allowed, so DAO calls run directly on the test thread, and it is closed after each test.
 * The flow test collects on IO coroutines into unbounded channels and reads each emission in order
 * under a timeout.
 */
package ch.dorbero.android.database

import android.net.Uri
import androidx.room.Room
import ch.dorbero.android.briefing.models.Briefing
import ch.dorbero.android.debate.detail.model.LikedComment
import ch.dorbero.android.model.Author
import ch.dorbero.android.model.Tracking
import ch.dorbero.android.more.model.DataProtection
import ch.dorbero.android.more.model.Link
import ch.dorbero.android.more.model.NavigationLinkResponse
import ch.dorbero.android.more.model.TermsOfUse
import ch.dorbero.android.onboarding.model.ActivatedSite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DorbeRoDatabaseTest {
    /**
     * Allowing main-thread queries lets the tests call blocking DAO methods without switching
     * dispatchers.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), DorbeRoDatabase::class.java, "dorbero.db")
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun briefingsAreReplacedByIdAndKeepTheirAuthorsAndTracking() {
        val author = Author("a1", Uri.parse("https://example.org/a1.png"), "Anna", null, "dorberoUser", "CH", "ch")
        val tracking = Tracking("Anna", "briefing", "b1", "p", "2021-06-01", "s", "t", "Title", "c")
        val briefing = Briefing("b1", listOf(author), "c", "2021-06-02", "1 June", "d", "i", "Title", tracking, "daily")
        // Inserting the same id twice leaves only the later row, with its authors and tracking
        // read back unchanged.
        db.briefingDao().insert(briefing.copy(title = "old"))
        db.briefingDao().insert(briefing)

        assertEquals(briefing, db.briefingDao().getById("b1"))
        assertNull(db.briefingDao().getById("b2"))
        assertEquals(listOf(briefing), db.briefingDao().getAll())
    }

    @Test
    fun navigationLinksKeepOnlyTheLastStored() {
        val first = NavigationLinkResponse(DataProtection("dp", "Data"), listOf(Link("l1", "One")), TermsOfUse("tu", "Terms"))
        val second = first.copy(links = listOf(Link("l2", "Two"), Link("l3", "Three")))
        // get() gives null while nothing is stored; after two inserts only the second remains.
        assertNull(db.navigationLinkDao().get())
        db.navigationLinkDao().insert(first)
        db.navigationLinkDao().insert(second)

        assertEquals(second, db.navigationLinkDao().get())
    }

    @Test
    fun flowsEmitAgainWhenTheirTableChanges() = runBlocking {
        // Unbounded channels let the collectors send without waiting for the test to receive.
        val sites = Channel<List<ActivatedSite>>(Channel.UNLIMITED)
        val liked = Channel<List<LikedComment>>(Channel.UNLIMITED)
        val jobs = listOf(
            launch(Dispatchers.IO) { db.activatedSiteDao().activatedSites().collect { sites.send(it) } },
            launch(Dispatchers.IO) { db.likedCommentDao().getLikedComments().collect { liked.send(it) } },
        )
        // The timeout turns a missing emission into a failure instead of a hang.
        withTimeout(10_000) {
            assertEquals(emptyList<ActivatedSite>(), sites.receive())
            val site = ActivatedSite("briefing_fr", "fr", "fre")
            // The second and third sites differ only in segment, and only the later is kept, so
            // segment is not part of their key; the default stays first.
            db.activatedSiteDao().insertAll(listOf(ActivatedSite.default(), site, site.copy(segment = "fra")))
            val stored = listOf(ActivatedSite.default(), site.copy(segment = "fra"))
            assertEquals(stored, sites.receive())
            assertEquals(stored, db.activatedSiteDao().getAll())

            // Each emission is received in order: the empty list first, then one after each insert
            // or delete.
            assertEquals(emptyList<LikedComment>(), liked.receive())
            db.likedCommentDao().insert(LikedComment("c1"))
            assertEquals(listOf(LikedComment("c1")), liked.receive())
            assertTrue(db.likedCommentDao().isLiked("c1"))
            db.likedCommentDao().delete(LikedComment("c1"))
            assertEquals(emptyList<LikedComment>(), liked.receive())
            assertFalse(db.likedCommentDao().isLiked("c1"))
        }
        // The collectors never finish on their own, so they are cancelled; runBlocking would
        // otherwise wait for them forever.
        jobs.forEach { it.cancel() }
    }
}
