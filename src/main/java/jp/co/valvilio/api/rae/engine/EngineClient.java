package jp.co.valvilio.api.rae.engine;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;

/**
 * Holds the domain and client credentials used by every request it creates. The fields are final,
 * so a client never changes after construction.
 */
public class EngineClient {
    public final String domain;
    public final String clientId;
    public final String clientSecret;

    public static class Builder {
        /**
         * Default domain, used unless it is overwritten before the client is built.
         */
        public String domain = "https://engine.example";
        public String clientId = null;
        public String clientSecret = null;

        /**
         * The int argument is ignored. This constructor only gives outside code a way to reach the
         * private one.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {}
    }

    /**
     * Create an Engine client.
     */
    public EngineClient(Builder builder) {
        // Values are copied from the builder, so later changes to the builder do not affect this
        // client. Null credentials are not rejected here.
        this.domain = builder.domain;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
    }

    /**
     * Create a token request - used to request an access token from the Engine service
     * @param tokenParam parameters to pass in the token request
     * @param emitter for the returned results
     * @return BaseRequest object you can use to execute or cancel
     */
    public final BaseRequest createTokenRequest(TokenParam tokenParam, RequestFuture<TokenResult> emitter, RequestFuture<TokenResult> cancelEmitter) {
        return new TokenRequest(this, tokenParam, emitter, cancelEmitter);
    }

    /**
     * Cancel a token
     * @param accessToken the token to cancel
     * @param emitter for the returned results
     * @return BaseRequest object you can use to execute or cancel
     */
    public final BaseRequest createTokenCancelRequest(String accessToken, RequestFuture<Void> emitter, RequestFuture<Void> cancelEmitter) {
        return new TokenCancelRequest(this, accessToken, emitter, cancelEmitter);
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getDomain() {
        return domain;
    }
}
