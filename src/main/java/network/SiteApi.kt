/*
 * Retrofit interface for the activated sites and the intro text of a given locale.
 */
package network

import ch.dorbero.android.onboarding.model.ActivatedSitesResponse
import ch.dorbero.android.onboarding.model.IntroText
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The back end's sites: the languages the app is offered in, and each one's welcome text. */
interface SiteApi {
    @GET("sites/activated")
    suspend fun activatedSites(): Response<ActivatedSitesResponse>

    /**
     * The locale is sent as a query parameter.
     */
    @GET("sites/intro")
    suspend fun introText(@Query("locale") locale: String): Response<IntroText>
}
