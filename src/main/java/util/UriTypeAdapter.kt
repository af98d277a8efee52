/*
 * A Gson adapter that stores a Uri as a plain JSON string.
 */
package util

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Writes a Uri as its string and reads it back. */
class UriTypeAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    /**
     * A JSON null is consumed with nextNull, which moves the reader past it, and gives a null Uri.
     */
    override fun read(reader: JsonReader): Uri? =
        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null } else Uri.parse(reader.nextString())
}
