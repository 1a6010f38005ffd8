/*
 * Abstract form of the parameters for validating an access token: the token itself and an optional
 * set of scopes. fromToken builds one from a token alone, builder() starts empty, and edit()
 * copies an instance back into a Builder. AutoParcelGson_TokenValidateParam holds the values and
 * rejects a missing or null token at build time.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenValidateParam implements Parcelable {

    public abstract String getAccessToken();
    public abstract Set<String> getScopes();

    /**
     * Leaves scopes null; a null token or a null argument reaching build() throws as described for
     * the builder.
     */
    public static TokenValidateParam fromToken(String accessToken) {
        return builder()
                .accessToken(accessToken)
                .build();
    }

    public Builder edit() {
        return new AutoParcelGson_TokenValidateParam.Builder(this);
    }

    public static Builder builder() {
        return new AutoParcelGson_TokenValidateParam.Builder();
    }

    public static abstract class Builder {
        public abstract Builder accessToken(String value);
        public abstract Builder scopes(Set<String> value);
        public abstract TokenValidateParam build();
    }
}
