package jp.co.valvilio.api.rae.engine.model;

/**
 * OAuth grant of a token request; getValue() is what TokenRequest sends as grant_type.
 */
public enum GrantType {
    AUTHORIZATION_CODE("authorization_code"),
    CLIENT_CREDENTIALS("client_credentials"),
    GLOBAL_ID("global_id"),
    PASSWORD("password"),
    REFRESH_TOKEN("refresh_token");

    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
