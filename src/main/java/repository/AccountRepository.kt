/*
 * Each method runs one back end call through apiCall, which wraps it in an ApiResult of the given
 * class. Profile and avatar changes return the updated User and the password change returns
 * nothing. The country codes come from AccountApi and the rest from UserApi.
 */
package repository

import ch.dorbero.android.login.model.CountryCodesResponse
import ch.dorbero.android.profile.model.UpdatePasswordModel
import ch.dorbero.android.profile.model.UpdateProfileModel
import ch.dorbero.android.profile.model.User
import network.AccountApi
import network.ApiResult
import network.UserApi
import network.apiCall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Changes to the logged-in user's account: profile, avatar, password. */
class AccountRepository(private val accountApi: AccountApi, private val userApi: UserApi) {

    suspend fun updateProfile(model: UpdateProfileModel): ApiResult<User> =
        apiCall(User::class.java) { userApi.updateUser(model) }

    suspend fun updatePassword(model: UpdatePasswordModel): ApiResult<Unit> =
        apiCall(Unit::class.java) { userApi.updatePassword(model) }

    suspend fun uploadAvatar(image: File): ApiResult<User> {
        val part = MultipartBody.Part.createFormData("image", image.name, image.asRequestBody("image/*".toMediaType()))
        return apiCall(User::class.java) { userApi.uploadAvatar(part) }
    }

    suspend fun countryCodes(locale: String): ApiResult<CountryCodesResponse> =
        apiCall(CountryCodesResponse::class.java) { accountApi.countryCodes(locale) }
}
