/*
 * Represents a user profile that can be passed in a Parcel, using a hand-written Parceler that
 * fixes the order of the values written and read. convertToUpdateProfileModel copies the editable
 * fields into an UpdateProfileModel and adds a locale supplied by the caller, because User holds
 * none.
 */
package ch.dorbero.android.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class User (val id: String,
                 val countryCode: String,
                 val emailAddress: String,
                 val givenname: String,
                 val imageLink: String?,
                 val placeOfResidence: String?,
                 val receiveCommentReplyEmails: Boolean,
                 val surname: String,
                 val username: String
) : Parcelable {

    /**
     * id, imageLink, username and receiveCommentReplyEmails are not carried into the returned
     * model.
     */
    fun convertToUpdateProfileModel(locale: String): UpdateProfileModel {
        return UpdateProfileModel(
            countryCode,
            emailAddress,
            givenname,
            locale,
            placeOfResidence,
            surname
        )
    }

    // Missing strings, including the optional ones, are read back as empty strings.
    private companion object : Parceler<User> {
        /**
         * Reads values in exactly the order that write uses, so reordering either side shifts
         * every later field.
         */
        override fun create(parcel: Parcel): User {
            return User(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readValue(Boolean::class.java.classLoader) as Boolean,
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        /**
         * writeString also accepts the nullable imageLink and placeOfResidence.
         */
        override fun User.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(countryCode)
            parcel.writeString(emailAddress)
            parcel.writeString(givenname)
            parcel.writeString(imageLink)
            parcel.writeString(placeOfResidence)
            // The Boolean goes through writeValue, which matches the readValue call in create.
            parcel.writeValue(receiveCommentReplyEmails)
            parcel.writeString(surname)
            parcel.writeString(username)
        }
    }
}
