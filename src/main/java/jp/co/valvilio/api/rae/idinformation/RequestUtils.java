/*
 * Helper that checks a parsed JSON response for the service's error fields.
 */
package jp.co.valvilio.api.rae.idinformation;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

/* package */ final class RequestUtils {

    public RequestUtils() {
    }

    public static void throwIfError(final JsonObject o) throws VolleyError {
        // Both keys must be present; a body with only "error" passes without an exception.
        if (o.has("error") && o.has("error_description")) {
            throw new IdInformationException(o.get("error").getAsString(), o.get("error_description").getAsString(), null, null, null);
        }
    }


}
