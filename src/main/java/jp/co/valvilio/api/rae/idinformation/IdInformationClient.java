/*
 * Holds the service domain and a changeable access token and creates requests bound to them. A
 * caller fills a Builder's public fields, passes it to the constructor, and then asks for
 * requests, each of which reads the domain and token at creation.
 */
package jp.co.valvilio.api.rae.idinformation;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

public class IdInformationClient {
    public final String domain;
    /**
     * Public and mutable; changing it affects only requests created afterwards.
     */
    public String accessToken;

    public String getDomain() {
        return domain;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public IdInformationClient(Builder builder) {
        this.domain = builder.domain;
        this.accessToken = builder.accessToken;
    }

    public final BaseRequest<GetEncryptedEasyIdResult> createEncryptedEasyIdRequest(
            RequestFuture<GetEncryptedEasyIdResult> listener,
            RequestFuture<GetEncryptedEasyIdResult> errorListener) {
        // Passes this client so the request can copy the current domain and token.
        return new GetEncryptedEasyIdRequest(this, listener, errorListener);
    }

    public static class Builder {

        /**
         * Default domain used unless the caller assigns another before building the client; the
         * token starts null and must be set for the header to carry a real token.
         */
        public String domain = "https://idinfo.example";
        public String accessToken = null;

        /**
         * The int argument is not read; this only forwards to the private no-argument constructor.
         */
        public Builder(int ignored) {
            this();
        }

        private Builder() {
        }

    }
}
