/*
 * Retrofit interface that updates the user's language by sending a string map as the body.
 */
package network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** The logged-in user's data on the back end. */
interface UserDataApi {
    @PUT("users/me/language")
    suspend fun updateLanguage(@Body language: Map<String, String>): Response<Unit>
}
