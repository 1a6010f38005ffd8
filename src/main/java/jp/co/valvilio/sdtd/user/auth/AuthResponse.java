/*
 * Holds the result of a token request: the provider's raw token object, its access token string,
 * and validUntil in epoch milliseconds, or 0 when expiry is disabled.
 */
package jp.co.valvilio.sdtd.user.auth;

public class AuthResponse<T> {

    public final T data;
    public final String token;
    public final long validUntil;

    public AuthResponse(T data, String token, long validUntil) {

        this.data = data;
        this.token = token;
        this.validUntil = validUntil;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public long getValidUntil() {
        return validUntil;
    }
}
