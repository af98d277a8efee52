/*
 * Retrofit interface for account calls. Every method is a suspend function returning the raw
 * Response, so callers such as apiCall can read the status and error body. The small classes at
 * the end are the request bodies these calls send.
 */
package network

import ch.dorbero.android.login.model.CountryCodesResponse
import ch.dorbero.android.login.model.LoginResponse
import ch.dorbero.android.login.model.RegistrationModel
import ch.dorbero.android.profile.model.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The back end's accounts: log in, register, reset the password, the logged-in user and its push tokens. */
interface AccountApi {
    @POST("account/login")
    suspend fun login(@Body credentials: Credentials): Response<LoginResponse>

    /**
     * The provider name becomes a path segment, while the provider's token goes in the body.
     */
    @POST("account/login/{provider}")
    suspend fun socialLogin(@Path("provider") provider: String, @Body token: TokenBody): Response<LoginResponse>

    /** A social registration names its [provider] and the sign-in [token]; a password one sends neither. */
    @POST("account/register")
    suspend fun register(
        @Body model: RegistrationModel,
        @Query("provider") provider: String?,
        @Query("token") token: String?,
    ): Response<LoginResponse>

    /**
     * Country codes are asked for in a given locale.
     */
    @GET("account/countrycodes")
    suspend fun countryCodes(@Query("locale") locale: String): Response<CountryCodesResponse>

    @POST("account/reset")
    suspend fun resetPassword(@Body request: ResetRequest): Response<Unit>

    @GET("account/user")
    suspend fun user(): Response<User>

    /**
     * A push token is registered through the body but unregistered through the path.
     */
    @POST("account/firebasetoken")
    suspend fun registerToken(@Body token: TokenBody): Response<Unit>

    @DELETE("account/firebasetoken/{token}")
    suspend fun unregisterToken(@Path("token") token: String): Response<Unit>
}

/**
 * Body of the username and password login.
 */
class Credentials(val username: String, val password: String)

class TokenBody(val token: String)

class ResetRequest(val emailAddress: String)
