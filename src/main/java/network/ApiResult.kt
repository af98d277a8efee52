/*
 * Models a back end call's outcome as a sealed result: apiCall runs a Retrofit call and sorts the
 * response by status into success, empty, credentials, client, server or network cases. toResource
 * then turns each case into the screen state type, filling in localized fallback texts where the
 * back end sent none.
 */
package network

import android.content.Context
import ch.dorbero.android.R
import com.google.gson.Gson
import com.lokalise.sdk.LokaliseResources
import common.ErrorState
import common.NetworkErrorState
import common.Resource
import common.ResourceError
import retrofit2.Response
import java.io.IOException

/** The outcome of a call to the back end. */
sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()

    /** The state a screen shows for this outcome; error texts are localized with [context]. */
    fun toResource(context: Context): Resource<@UnsafeVariance T> = when (this) {
        is Success -> Resource.Success(value)
        is CredentialsError -> ResourceError(code ?: "", data)
        is ApiError -> ErrorState(error ?: LokaliseResources(context).getString(R.string.Error))
        is ServerError -> ErrorState(message ?: LokaliseResources(context).getString(R.string.Error))
        is NetworkError -> NetworkErrorState(LokaliseResources(context).getString(R.string.NetworkError))
        is EmptyResponse -> Resource.Idle()
    }
}

/** The back end answered with success but sent no body. */
object EmptyResponse : ApiResult<Nothing>()

/** The back end could not be reached. */
data class NetworkError(val cause: IOException) : ApiResult<Nothing>()

/** The back end failed (5xx). */
data class ServerError(val status: Int, val message: String?) : ApiResult<Nothing>()

/** The request was refused for its credentials (401, 403): [code] is the error code, [data] the body. */
data class CredentialsError<T>(val code: String?, val data: T?) : ApiResult<T>()

/** Any other refused request (4xx), with the back end's error code. */
data class ApiError(val error: String?) : ApiResult<Nothing>()

private class ErrorBody(val errorCode: String?, val message: String?)

/** Runs [call] and sorts its answer into an [ApiResult]; an error body is read as [type] too. */
suspend fun <T> apiCall(type: Class<T>, call: suspend () -> Response<T>): ApiResult<T> {
    /**
     * Only IOException is turned into NetworkError; other exceptions from the call reach the
     * caller.
     */
    val response = try {
        call()
    } catch (e: IOException) {
        return NetworkError(e)
    }
    if (response.isSuccessful) {
        val body = response.body()
        // A Unit body counts as empty, so calls typed Response<Unit> give EmptyResponse, which
        // toResource maps to Idle.
        return if (body == null || body == Unit) EmptyResponse else ApiResult.Success(body)
    }
    val text = response.errorBody()?.string().orEmpty()
    /**
     * An unreadable error body gives null here, leaving the code and message of the error cases
     * null.
     */
    val error = runCatching { Gson().fromJson(text, ErrorBody::class.java) }.getOrNull()
    return when (response.code()) {
        // For 401 and 403 the error body is also parsed as the expected type, falling back to
        // null.
        401, 403 -> CredentialsError(error?.errorCode, runCatching { Gson().fromJson(text, type) }.getOrNull())
        in 400..499 -> ApiError(error?.errorCode)
        else -> ServerError(response.code(), error?.message)
    }
}
