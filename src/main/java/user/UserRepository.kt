/*
 * Three reads from the back end, each run through apiCall with the class its answer is read as:
 * the account's user comes from one API, and the user's questions and comments come as arrays from
 * another.
 */
package user

import ch.dorbero.android.profile.model.User
import ch.dorbero.android.profile.model.UserCommentsResponseItem
import ch.dorbero.android.profile.model.UserQuestionsResponseItem
import network.AccountApi
import network.ApiResult
import network.UserApi
import network.apiCall

/** The logged-in user and what the user wrote. */
class UserRepository(private val accountApi: AccountApi, private val userApi: UserApi) {

    suspend fun fetchUser(): ApiResult<User> = apiCall(User::class.java) { accountApi.user() }

    suspend fun questions(): ApiResult<Array<UserQuestionsResponseItem>> =
        apiCall(Array<UserQuestionsResponseItem>::class.java) { userApi.questions() }

    suspend fun comments(): ApiResult<Array<UserCommentsResponseItem>> =
        apiCall(Array<UserCommentsResponseItem>::class.java) { userApi.comments() }
}
