/*
 * Checks rules of the More tab that need no full walk through the screens: which navigation
 * entries each site segment gets, how a failed link load shows an error or falls back to links
 * kept earlier, and how the video overview and the briefing archive react to failing requests. The
 * segment is stored in the settings as the activated site, which the repositories and view models
 * read. The paging tests build a Retrofit client against the app's own base URL whose OkHttp
 * interceptor fails chosen requests.
 */
package ch.dorbero.android.more

import android.view.View
import android.widget.ListView
import ch.dorbero.android.AppTestSupport
import ch.dorbero.android.AppTestSupport.destination
import ch.dorbero.android.AppTestSupport.waitFor
import ch.dorbero.android.DorbeRoApplication
import ch.dorbero.android.R
import ch.dorbero.android.more.model.DataProtection
import ch.dorbero.android.more.model.Link
import ch.dorbero.android.more.model.NavigationItemFactory
import ch.dorbero.android.more.model.NavigationLinkResponse
import ch.dorbero.android.more.model.TermsOfUse
import ch.dorbero.android.more.viewmodel.VideoOverviewViewModel
import ch.dorbero.android.more.viewmodel.BriefingArchiveViewModel
import ch.dorbero.android.onboarding.model.ActivatedSite
import common.NextAction
import common.Resource
import common.ResourceError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.MoreApi
import network.BriefingApi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.MoreRepository
import repository.BriefingRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MoreRulesTest {
    private val app = RuntimeEnvironment.getApplication() as DorbeRoApplication

    /**
     * Only the segment varies; the site name and language stay fixed.
     */
    private fun setSegment(segment: String) =
        app.settingsRepository.setActivatedSite(ActivatedSite("briefing_x", "de", segment))

    @Test
    fun theVideosAreListedOnlyForTheSegmentsThatHaveThem() {
        val response = NavigationLinkResponse(
            DataProtection("http://p", "Privacy"), listOf(Link("http://l", "Imprint")), TermsOfUse("http://t", "Terms")
        )
        val titles = { segment: String -> NavigationItemFactory.createNavigationItemList(app, segment, response).map { it.title } }
        // Entries come in a fixed order with the imprint links, terms and privacy last, and
        // "Videos" appears for segment "ita" but not for "eng".
        assertEquals(listOf("Previous briefings", "Videos", "Imprint", "Terms", "Privacy"), titles("ita"))
        assertEquals(listOf("Previous briefings", "Imprint", "Terms", "Privacy"), titles("eng"))
    }

    @Test
    fun aFailedLinkLoadShowsTheErrorOrTheLinksKeptBefore() {
        AppTestSupport
        // Starting at ONBOARDING_PUSH opens the last onboarding screen, from which the bottom
        // navigation reaches More.
        app.settingsRepository.setNextAction(NextAction.ONBOARDING_PUSH)
        setSegment("unknown")
        val activity = AppTestSupport.launch()
        waitFor("the start") { activity.destination() == R.id.onboardingBriefingPushNotificationFragment }
        activity.binding.bottomNavigation.selectedItemId = R.id.moreFragment
        // The link load for segment "unknown" fails, and with no links kept from before the error
        // view shows and the list gets no adapter.
        waitFor("the error") { activity.findViewById<View>(R.id.more_error)!!.visibility == View.VISIBLE }
        assertEquals(null, activity.findViewById<ListView>(R.id.more_list)!!.adapter)

        val links = { runBlocking { app.navigationRepository.dataSource.getNavigationLinks().first() } }
        // Loading "fre" keeps its links, so a later failure for "unknown" returns those French
        // links instead of an error.
        setSegment("fre")
        assertEquals("Conditions d'utilisation", links()!!.termsOfUse.title)
        setSegment("unknown")
        assertEquals("Conditions d'utilisation", links()!!.termsOfUse.title)
    }

    @Test
    fun thePageOffsetMovesOnlyAfterASuccessfulFetch() {
        AppTestSupport
        setSegment("ger")
        // A copy-on-write list, because the interceptor records on OkHttp's threads while the test
        // reads on its own.
        val asked = CopyOnWriteArrayList<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            asked += chain.request().url.queryParameter("pageOffset")
            // Only the first request fails, as if the connection dropped; later ones reach the
            // back end.
            if (asked.size == 1) throw IOException("connection dropped")
            chain.proceed(chain.request())
        }.build()
        val api = Retrofit.Builder().baseUrl(app.environment.api.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(MoreApi::class.java)

        // Creating the view model starts the first fetch, which the interceptor fails.
        val viewModel = VideoOverviewViewModel(app, app.settingsRepository, MoreRepository(api, app.briefingRepository))
        waitFor("the failed fetch") { asked.size == 1 && !viewModel.loading }
        // A failed fetch leaves the offset at 0 and the videos in error, so the retry asks for the
        // same page.
        assertEquals(0, viewModel.pageOffset)
        assertTrue(viewModel.videos.value is ResourceError)

        viewModel.getVideoOverview()
        waitFor("the second fetch") { viewModel.pageOffset == 1 && !viewModel.loading }
        // Both requests asked for offset 0, and only the successful one moved the offset on to 1.
        assertEquals(listOf("0", "0"), asked)
        assertTrue(viewModel.videos.value is Resource.Success)
    }

    @Test
    fun aFailedArchivePageEndsItsLoadingWithTheError() {
        AppTestSupport
        // Every request through this client fails before reaching the network.
        val failing = Retrofit.Builder().baseUrl(app.environment.api.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { throw IOException("connection dropped") }.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val briefings = BriefingRepository(failing.create(BriefingApi::class.java), app.database.briefingDao(), app.settingsRepository)
        val archive = BriefingArchiveViewModel(app, app.settingsRepository, MoreRepository(failing.create(MoreApi::class.java), briefings))
        // The archive starts loading on creation, and its failure ends the loading as a
        // ResourceError.
        waitFor("the archive's error") { archive.briefings.value is ResourceError }
    }
}
