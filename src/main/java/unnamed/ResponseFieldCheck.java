package unnamed;

import com.android.volley.VolleyError;

import jp.co.valvilio.api.sps.util.ErrorBodyType;
import jp.co.valvilio.api.sps.util.SlideJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response check cut out of the request classes: throws on an error body, then tells whether the field is there.
 */
public final class ResponseFieldCheck {
    public static boolean isValidResponse(SlideJsonUtils utils, JSONObject json, ErrorBodyType type, String field)
            throws VolleyError, JSONException {
        return JsonChecks.hasField(utils, json, type, field);
    }
}
