/*
 * Carries a login provider's token and profile fields so they can be written to and read back from
 * a Parcel, or turned into a User. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order, since Parcel values are read back by position. fromLoginResponse builds an instance
 * from a LoginResponse.
 */
package ch.dorbero.android.login.model

import android.os.Parcel
import android.os.Parcelable
import ch.dorbero.android.profile.model.User
import account.SocialProvider

data class SocialUserData(
    var provider: SocialProvider,
    var token : String,
    val emailAddress: String,
    val givenname: String,
    val imageLink: String?,
    val surname: String,
    val username: String
): Parcelable {

    /**
     * Writes all seven fields in declaration order; the provider goes in as its enum name so
     * createFromParcel can rebuild it with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(provider.name)
        out.writeString(token)
        out.writeString(emailAddress)
        out.writeString(givenname)
        out.writeString(imageLink)
        out.writeString(surname)
        out.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toUser(): User {
        // Empty strings and false fill the User fields this data has no value for; a null
        // imageLink becomes an empty string.
        return User("", "", emailAddress, givenname, imageLink ?: "", "", false, surname, username)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialUserData> {
            override fun createFromParcel(parcel: Parcel): SocialUserData {
                // Reads in the order writeToParcel wrote; only imageLink may come back null, and a
                // null for any other field throws through !!.
                return SocialUserData(
                    SocialProvider.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SocialUserData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every null in the response becomes an empty string, including imageLink even though that
         * field allows null.
         */
        fun fromLoginResponse(response: LoginResponse, token: String, provider: SocialProvider): SocialUserData {
            return SocialUserData(
                provider,
                token,
                response.emailAddress ?: "",
                response.givenname ?: "",
                response.imageLink ?: "",
                response.surname ?: "",
                response.username ?: ""
            )
        }
    }
}
