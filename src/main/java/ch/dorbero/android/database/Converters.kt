/*
 * Converts the non-scalar fields of stored entities to and from JSON strings, so each fits into a
 * single text column. One Gson instance with a Uri adapter serves every pair, and each from
 * function's output is meant to be passed back to the matching to function.
 */
package ch.dorbero.android.database

import android.net.Uri
import ch.dorbero.android.model.Author
import ch.dorbero.android.model.Tracking
import ch.dorbero.android.more.model.DataProtection
import ch.dorbero.android.more.model.Link
import ch.dorbero.android.more.model.TermsOfUse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** Turns the entities' list and object columns into JSON text and back. */
class Converters {
    /**
     * registerTypeHierarchyAdapter, unlike registerTypeAdapter, also matches Uri's concrete
     * subclasses. nullSafe writes null for a missing Uri and reads it back as null.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Uri::class.java, UriAdapter().nullSafe())
        .create()

    fun fromAuthors(authors: List<Author>): String = gson.toJson(authors)

    /**
     * The anonymous TypeToken keeps the element type of List<Author>, which a class literal would
     * lose to erasure.
     */
    fun toAuthors(json: String): List<Author> = gson.fromJson(json, object : TypeToken<List<Author>>() {}.type)

    fun fromTracking(tracking: Tracking): String = gson.toJson(tracking)

    /**
     * A class literal is enough here because Tracking is not generic.
     */
    fun toTracking(json: String): Tracking = gson.fromJson(json, Tracking::class.java)

    fun fromLinks(links: List<Link>): String = gson.toJson(links)

    fun toLinks(json: String): List<Link> = gson.fromJson(json, object : TypeToken<List<Link>>() {}.type)

    fun fromDataProtection(dataProtection: DataProtection): String = gson.toJson(dataProtection)

    fun toDataProtection(json: String): DataProtection = gson.fromJson(json, DataProtection::class.java)

    fun fromTermsOfUse(termsOfUse: TermsOfUse): String = gson.toJson(termsOfUse)

    fun toTermsOfUse(json: String): TermsOfUse = gson.fromJson(json, TermsOfUse::class.java)

    /** An author's image as its URI string. */
    private class UriAdapter : TypeAdapter<Uri>() {
        // Writes the Uri as a plain JSON string, and read turns that string back with Uri.parse,
        // so the round trip goes through the Uri's string form.
        override fun write(out: JsonWriter, value: Uri) {
            out.value(value.toString())
        }

        override fun read(reader: JsonReader): Uri = Uri.parse(reader.nextString())
    }
}
