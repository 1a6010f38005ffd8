/*
 * Shared parsing for Engine responses. TokenResultDeserializer maps a token JSON object onto
 * TokenResult, and checkForError raises an EngineException when a body names an error.
 * TokenRequest.parseBody and EngineBaseRequest.parseNetworkError both call checkForError; the
 * exception it builds has no request or response until EngineBaseRequest rewraps it.
 */
package jp.co.valvilio.api.rae.engine;

import com.android.volley.VolleyError;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

final class RequestUtils {
    public RequestUtils() {
        /* do nothing */
    }

    /** Deserializes a token response; the comma-separated scope string becomes a set */
    public static class TokenResultDeserializer implements JsonDeserializer<TokenResult> {
        @Override
        public final TokenResult deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject jsonObj = json.getAsJsonObject();
            final TokenResult.Builder builder = TokenResult.builder()
                   .accessToken(jsonObj.get("access_token").getAsString())
                   .refreshToken(jsonObj.get("refresh_token").getAsString())
                   .tokenType(jsonObj.get("token_type").getAsString())
                   .expiresIn(jsonObj.get("expires_in").getAsInt());
            // scope
            final String scopesString = jsonObj.get("scope").getAsString();
            // Example: "read,write,read" gives {"read","write"}. Duplicates collapse, surrounding
            // spaces are kept, and an empty scope string yields a set holding one empty string.
            final String[] scopesArrayString = scopesString.split(",");
            return builder.scopes(new HashSet<String>(Arrays.asList(scopesArrayString)))
                   .firstTime(jsonObj.has("is_first_time") ? jsonObj.get("is_first_time").getAsBoolean() : false)
                   .build();
        }
    }

    public static void checkForError(JsonObject jsonObj) throws VolleyError {
        if (jsonObj.has("error") && jsonObj.has("error_description")) {
            throw new EngineException(jsonObj.get("error").getAsString(), jsonObj.get("error_description").getAsString(), null, null, null);
        }
    }
}
