package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

/**
 * Token from engine/token: the access and refresh tokens, their type, lifetime in seconds, granted
 * scopes, and whether this was the member's first login. Built by the engine's TokenResultDeserializer.
 */
@AutoParcelGson
public abstract class TokenResult implements Parcelable {

    public static Builder builder() {
        return new AutoParcelGson_TokenResult.Builder();
    }

    public abstract String getAccessToken();
    public abstract String getRefreshToken();
    public abstract String getTokenType();
    public abstract int getExpiresIn();
    public abstract Set<String> getScopes();
    public abstract boolean isFirstTime();

    public static abstract class Builder {
        public abstract Builder accessToken(String value);
        public abstract Builder refreshToken(String value);
        public abstract Builder tokenType(String value);
        public abstract Builder expiresIn(int value);
        public abstract Builder scopes(Set<String> value);
        public abstract Builder firstTime(boolean value);

        public abstract TokenResult build();
    }
}
