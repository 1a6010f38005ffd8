package unnamed;

import com.android.volley.VolleyError;

import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response check cut out of the request classes: throws on an error body, then tells whether the field is there.
 */
public final class JsonChecks {
    public static boolean hasField(SlideJsonUtils utils, JSONObject json, ErrorBodyType type, String field)
            throws VolleyError, JSONException {
        utils.throwOnError(json, type);
        return json.has(field);
    }
}
