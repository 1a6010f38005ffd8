package jp.co.valvilio.pointpartner.barcode.api.io;

import com.google.gson.JsonObject;

/** The error check the barcode requests run on every JSON body. */
final class RequestUtils {

    /** A body holding "error" and "error_description" is an error result. */
    static void checkJsonError(JsonObject json) throws RPCSDKException {
        if (json.has("error") && json.has("error_description")) {
            throw new RPCSDKException(json.get("error").getAsString(), json.get("error_description").getAsString());
        }
    }
}
