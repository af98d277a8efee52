/*
 * Retrofit route that PUTs the messaging token, wrapped in PushToken, as the request body.
 */
package push

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** The back end's push route: the messaging token of the logged-in user's installation. */
interface PushApi {
    @PUT("push/token")
    suspend fun uploadToken(@Body token: PushToken): Response<Unit>
}

class PushToken(val token: String)
