package jp.co.valvilio.api.core;

/**
 * A request that carries the client's access token.
 */
public interface TokenableRequest {
    void setToken(Object token);
}
