/*
 * Converts a JSON reply from the SMS-auth API into a SmsAuthDto. The request base class registers
 * it as a Gson type adapter. Result status and result detail come from the "value" field of nested
 * objects, and the other fields come from top-level primitives, with defaults when keys are
 * absent.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class SmsAuthDtoDeserializer implements JsonDeserializer<SmsAuthDto> {

    @Override
    public SmsAuthDto deserialize(JsonElement jsonElement, Type type,
                                  JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        JsonObject json = jsonElement.getAsJsonObject();
        SmsAuthDto authDto = new SmsAuthDto();
        if (json.has("result_status")) {
            JsonObject resultType = json.getAsJsonObject("result_status");
            // A nested object without a value key gives null. For result_status, the presenter
            // later shows that as a network error.
            String value = resultType.has("value") ? resultType.get("value").getAsString() : null;
            authDto.setResultStatus(value);
        }
        if (json.has("result_detail")) {
            JsonObject resultDetail = json.getAsJsonObject("result_detail");
            String value = resultDetail.has("value") ? resultDetail.get("value").getAsString() : null;
            authDto.setResultDetails(value);
        }
        // auth_status stays null both when the key is missing and when it holds an empty string,
        // so callers only have to test for one case.
        authDto.setAuthStatus(null);
        if (json.has("auth_status") && !json.get("auth_status").getAsString().isEmpty()) {
            authDto.setAuthStatus(json.get("auth_status").getAsString());
        }
        // Absent lock fields default to 0 and the empty string rather than null.
        authDto.setLockCountdown(json.has("lock_countdown") ? json.get("lock_countdown").getAsInt() : 0);
        authDto.setLockType(json.has("lock_type") ? json.get("lock_type").getAsString() : "");
        return authDto;
    }
}
