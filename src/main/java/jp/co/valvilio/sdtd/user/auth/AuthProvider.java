/*
 * Base class for pluggable token providers, generic in the token object T a provider returns.
 * Subclasses request tokens over a Volley RequestQueue, convert T to and from a string, and name
 * the configuration their tokens belong to through getTokenQualifier.
 */
package jp.co.valvilio.sdtd.user.auth;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

public abstract class AuthProvider<T> {

    public abstract String getTokenQualifier();

    public abstract AuthResponse<T> requestToken(RequestQueue requestQueue, String loginId,
                                                 String password) throws VolleyError;

    /**
     * Default for providers without revocation; it and refreshToken below both throw
     * UnsupportedOperationException naming the concrete class.
     */
    public void cancelToken(RequestQueue requestQueue, String perToken, T token) throws VolleyError,
            UnsupportedOperationException {
        throw new UnsupportedOperationException(this.getClass() + ".cancelToken() not supported");
    }

    public abstract String serializeToken(T token);

    public abstract String fetchEasyId(RequestQueue requestQueue, String accessToken);

    public abstract T deserializeToken(String accessToken);

    public AuthResponse<T> refreshToken(RequestQueue queue, T token) throws VolleyError,
            UnsupportedOperationException {
        throw new UnsupportedOperationException(this.getClass() + ".refreshToken() not supported");
    }
}
