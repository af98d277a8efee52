/*
 * Fetches a segment's links with one UserApi call through apiCall and keeps nothing; callers get
 * the ApiResult as it is.
 */
package repository

import ch.dorbero.android.more.model.NavigationLinkResponse
import network.ApiResult
import network.UserApi
import network.apiCall

/** The links of a segment (data protection, terms of use, further links). */
class NavigationLinkRepository(private val api: UserApi) {
    suspend fun getLink(segment: String): ApiResult<NavigationLinkResponse> =
        apiCall(NavigationLinkResponse::class.java) { api.navigationLink(segment) }
}
