/*
 * register maps the back end's answer to a RegistrationResult, with separate branches for an I/O
 * failure, a refused request and a success. The country codes are a plain apiCall.
 */
package repository

import account.ServerErrorCode
import android.content.Context
import auth.RegistrationError
import ch.dorbero.android.R
import ch.dorbero.android.login.model.CountryCodesResponse
import ch.dorbero.android.login.model.LoginResponse
import ch.dorbero.android.login.model.RegistrationErrorResponse
import ch.dorbero.android.login.model.RegistrationModel
import ch.dorbero.android.login.model.SocialUserData
import com.google.gson.Gson
import com.lokalise.sdk.LokaliseResources
import common.RegistrationEmpty
import common.RegistrationFailure
import common.RegistrationResult
import network.AccountApi
import network.ApiResult
import network.apiCall
import java.io.IOException

/** Signs new users up (by password, or with a social account's token) and serves the country codes of the form. */
class RegistrationRepository(private val context: Context, private val api: AccountApi) {

    suspend fun countryCodes(locale: String): ApiResult<CountryCodesResponse> =
        apiCall(CountryCodesResponse::class.java) { api.countryCodes(locale) }

    /** Registers [model], with [social]'s provider and token when it comes from a social account. */
    suspend fun register(model: RegistrationModel, social: SocialUserData?): RegistrationResult<LoginResponse> {
        // Only IOException is caught; it becomes a failure with the localized network error text,
        // and other exceptions propagate.
        val response = try {
            api.register(model, social?.provider?.identifier, social?.token)
        } catch (e: IOException) {
            return RegistrationFailure(LokaliseResources(context).getString(R.string.NetworkError))
        }
        if (!response.isSuccessful) {
            // An absent or unreadable error body gives null here rather than an exception.
            val error = runCatching {
                Gson().fromJson(response.errorBody()?.string(), RegistrationErrorResponse::class.java)
            }.getOrNull()
            // With no field errors there is one general failure, whose message comes from
            // errorCode, which is null when parsing failed. Otherwise each field maps to its
            // error, and the last one wins for a repeated field.
            return if (error?.validation.isNullOrEmpty()) {
                RegistrationFailure(ServerErrorCode.fromCode(error?.errorCode).message(context))
            } else {
                RegistrationError(error!!.validation.associate { it.field to it.error })
            }
        }
        // A success without a body becomes RegistrationEmpty.
        return response.body()?.let { RegistrationResult.Success(it) } ?: RegistrationEmpty()
    }
}
