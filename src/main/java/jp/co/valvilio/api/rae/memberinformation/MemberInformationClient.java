package jp.co.valvilio.api.rae.memberinformation;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

/**
 * <p>Client for the member information API.</p>
 */
public class MemberInformationClient {
    public final String domain;
    public String accessToken;

    /**
     * Creates a client with the builder.
     * @param builder the builder
     */
    public MemberInformationClient(Builder builder) {
        this.domain = builder.domain;
        // A new client has no token. Set it before creating requests, because each request copies
        // it once.
        this.accessToken = null;
    }

    /**
     * <p>Creates a request for the name of a member.</p>
     * @param listener the response listener
     * @param errorListener the error listener
     * @return the request for this method
     */
    public final BaseRequest<GetNameResult> newGetNameRequest(
            RequestFuture listener,
            RequestFuture errorListener) {
        // Each call creates a fresh request that takes the client's current domain and token.
        return new GetNameRequest(this, listener, errorListener);
    }

    /**
     * Returns the access token.
     * @return the access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the domain.
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Sets the access token.
     * @param accessToken the access token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    /**
     * Builder for {@link MemberInformationClient}.
     */
    public static class Builder {
        public String domain;

        /**
         * Creates a new builder.
         * @param i not used
         */
        public Builder(int i) {
            // The int argument is ignored. Every builder starts with the same default domain.
            this();
        }

        private Builder() {
            // domain is public, so it can be overwritten before the builder is passed to the
            // client.
            this.domain = "https://members.api.example";
        }
    }
}
