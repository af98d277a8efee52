/*
 * Gson adapter that stores an android.util.Rational as a single JSON string of the form
 * numerator:denominator. The serializer writes that form and the deserializer passes the string to
 * Rational.parseRational, so a value written here can be read back.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import android.util.Rational;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RationalSerializer implements JsonSerializer<Rational>, JsonDeserializer<Rational> {
    @Override
    public Rational deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // Any parse failure, including NumberFormatException, is rethrown wrapped in JsonParseException.
        String repr = element.getAsString();
        try {
            return Rational.parseRational(repr);
        } catch (Exception e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Rational rational, Type type, JsonSerializationContext context) {
        // For example, a ratio of 16 over 9 is written as "16:9", which parseRational accepts and
        // turns back into the same Rational.
        return new JsonPrimitive(rational.getNumerator() + ":" + rational.getDenominator());
    }
}
