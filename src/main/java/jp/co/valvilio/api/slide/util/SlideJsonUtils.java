package jp.co.valvilio.api.slide.util;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link JSONObject} utilities specialized for Slide SDK.
 */
public class SlideJsonUtils {

    /**
     * Checks if API error response is set in {@link JSONObject JSONObject} and throws
     * {@link VolleyError VolleyError} exception.
     *
     * @param json JSON object to parse
     * @throws VolleyError thrown if API error is stored in {@link JSONObject}
     * @throws JSONException thrown if something is wrong in parsing process of json object
     */
    public static void throwIfError(JSONObject json) throws VolleyError, JSONException {
        // A response without an "errors" key counts as success, and nothing is thrown.
        if (!json.has("errors")) {
            return;
        }

        // All three fields are required. A missing one raises JSONException rather than
        // VolleyError.
        JSONObject error = json.getJSONObject("errors");
        String errorCode = error.getString("error");
        String errorMsg = error.getString("error_description");
        String statusCode = error.getString("error_code");
        StringBuilder errorResponse = new StringBuilder();
        // The message has the shape "<error_code> : [<error>] <error_description>".
        errorResponse.append(statusCode);
        errorResponse.append(" : ");
        errorResponse.append("[");
        errorResponse.append(errorCode);
        errorResponse.append("] ");
        errorResponse.append(errorMsg);
        throw new VolleyError(errorResponse.toString());
    }
}
