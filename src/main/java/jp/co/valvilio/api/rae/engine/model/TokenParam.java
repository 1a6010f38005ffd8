/*
 * Describes the parameters of a token request: a grant type plus the fields that grant uses, such
 * as an authorization code, credentials, a refresh token, scopes, a service id, a login route or a
 * solved challenge. The static factories each return a Builder with the grant type and its
 * matching fields already set, leaving the caller to add optional values and call build(). All of
 * them go through builder(), which creates an AutoParcelGson_TokenParam.Builder; edit() copies an
 * existing instance back into such a Builder.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.Set;

@AutoParcelGson
public abstract class TokenParam implements Parcelable {

    /**
     * Presets GrantType.AUTHORIZATION_CODE and the code; scopes and other optional fields still
     * have to be added before build().
     */
    public static Builder authorizationCodeToken(String authorizationCode) {
        return builder()
                .grantType(GrantType.AUTHORIZATION_CODE)
                .authorizationCode(authorizationCode);
    }

    /**
     * Presets only the grant type, since this grant carries no user credentials or code.
     */
    public static Builder clientCredentialsToken() {
        return builder().grantType(GrantType.CLIENT_CREDENTIALS);
    }

    @Deprecated
    public static Builder globalIdToken(String username, String password) {
        return builder()
                .grantType(GrantType.GLOBAL_ID)
                .username(username)
                .password(password);
    }

    public static Builder passwordToken(String username, String password) {
        return builder()
                .grantType(GrantType.PASSWORD)
                .username(username)
                .password(password);
    }

    public static Builder refreshToken(String refreshToken) {
        return builder()
                .grantType(GrantType.REFRESH_TOKEN)
                .refreshToken(refreshToken);
    }

    @Deprecated
    public static Builder builder() {
        return new AutoParcelGson_TokenParam.Builder();
    }

    public abstract GrantType getGrantType();
    public abstract String getAuthorizationCode();
    public abstract String getPrivacyPolicyVersion();
    public abstract Set<String> getScopes();
    @Deprecated
    public abstract String getMallId();
    public abstract String getServiceId();
    public abstract String getUsername();
    public abstract String getPassword();
    public abstract String getRefreshToken();
    public abstract String getLoginRoute();
    /**
     * Holds a SolvedChallenge built separately, which is passed in through solvedChallenge(...).
     */
    public abstract SolvedChallenge getSolvedChallenge();

    public Builder edit() {
        return new AutoParcelGson_TokenParam.Builder(this);
    }

    public static abstract class Builder {
        public abstract Builder grantType(GrantType value);
        public abstract Builder authorizationCode(String value);
        public abstract Builder privacyPolicyVersion(String value);
        public abstract Builder scopes(Set<String> value);
        @Deprecated
        public abstract Builder mallId(String value);
        public abstract Builder serviceId(String value);
        public abstract Builder username(String value);
        public abstract Builder password(String value);
        public abstract Builder refreshToken(String value);
        public abstract Builder loginRoute(String value);
        public abstract Builder solvedChallenge(SolvedChallenge value);

        public abstract TokenParam build();
    }
}
