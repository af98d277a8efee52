/*
 * Holds an author's id, optional image URI, name, type and optional residence and country. It also
 * writes itself to a Parcel and reads itself back, so it can be passed between Android components.
 */
package ch.dorbero.android.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Author(
    val id: String,
    val image: Uri?,
    val name: String,
    val residence: String?,
    val type: String,
    val country: String?,
    val countryCode: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
            override fun createFromParcel(parcel: Parcel): Author {
                // Reads the fields in exactly the order writeToParcel writes them. The !! on id,
                // name and type throws if a null string was written in that position.
                return Author(
                    id = parcel.readString()!!,
                    image = parcel.readParcelable(Author::class.java.classLoader),
                    name = parcel.readString()!!,
                    residence = parcel.readString(),
                    type = parcel.readString()!!,
                    country = parcel.readString(),
                    countryCode = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the format that CREATOR reads back. Reordering either side shifts every
     * later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(image, flags)
        out.writeString(name)
        out.writeString(residence)
        out.writeString(type)
        out.writeString(country)
        out.writeString(countryCode)
    }
}
