/*
 * Helpers for reading JSON responses. checkForError turns a body that carries both "error" and
 * "error_description" into a VolleyError. DoubleNanDeserializer is a Gson adapter that maps number
 * strings it cannot parse to NaN.
 */
package jp.co.valvilio.api.ichiba.util;

import com.android.volley.VolleyError;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaJsonUtils {
    public static void checkForError(JSONObject jsonObject) throws VolleyError, JSONException {
        // Both keys must be present, so a body with only "error" passes. Appending "" turns
        // whatever object get returns into the message string.
        if (jsonObject.has("error") && jsonObject.has("error_description")) {
            throw new VolleyError(jsonObject.get("error_description") + "");
        }
    }

    /** Parses a double, falling back to NaN when the value is not a number */
    public static class DoubleNanDeserializer implements JsonDeserializer<Double> {
        @Override
        public final Double deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            try {
                return Double.parseDouble(json.getAsString());
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }
}
