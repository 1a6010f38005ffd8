/*
 * Inspects a parsed API reply and throws RPCSDKException when it reports failure. Failure is
 * either an error/error_description pair or a result_code other than "0" in the first element of a
 * data array. Otherwise the method returns and callers go on to map the body.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


class RequestUtils {

    public static void checkResponseError(JsonObject response) throws VolleyError {
        // Both keys must be present, so a body with only one of them passes this check.
        if (response.has("error") && response.has("error_description")) {
            throw new RPCSDKException(
                    response.get("error").getAsString(),
                    response.get("error_description").getAsString()
            );
        }

        if (response.has("data") && response.get("data").isJsonArray()) {
            JsonArray dataArray = response.getAsJsonArray("data");

            // Empty data array is OK
            if (dataArray.size() == 0) {
                return;
            }

            // First data object contains server response
            JsonElement serverResponseElement = dataArray.get(0);
            if (serverResponseElement.isJsonObject()) {
                JsonObject serverResponse = serverResponseElement.getAsJsonObject();
                if (serverResponse.has("result_code")) {
                    // getAsString also turns a JSON number 0 into "0", so numeric and string codes
                    // compare alike; {"data":[{"result_code":"3"}]} throws with code "3".
                    String resultCode = serverResponse.get("result_code").getAsString();

                    // Server responds with resultCode = 0 on success
                    if (!"0".equals(resultCode)) {
                        throw new RPCSDKException(
                                resultCode,
                                "PointAPI invalid result code: " + resultCode
                        );
                    }
                }
            }
        }
    }

    public RequestUtils() {}

}
