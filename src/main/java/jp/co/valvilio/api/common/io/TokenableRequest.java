package jp.co.valvilio.api.common.io;

/**
 * A request that carries the user's access token (as a header or a post param).
 */
public interface TokenableRequest {
    void setToken(String token);
}
