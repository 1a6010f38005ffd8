/*
 * Holds the API domain, access token and staging flag for the point SDK and builds its Volley
 * requests. A Builder carries the defaults and the constructor copies them. The point requests
 * read the domain and token from the client when each request is created, so a later change to
 * accessToken only affects requests made afterwards. The banner request is static and uses none of
 * this state.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.io;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;


public class RPCSDKClient {

    public final String domain;
    public final boolean staging;
    public String accessToken;

    public static class Builder {
        public String domain = "https://api.example";
        public String accessToken = null;
        public boolean staging = false;

        /**
         * Delegates to the private no-argument constructor, so a client built from it keeps the
         * field defaults unless they are reassigned.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {}
    }

    public RPCSDKClient(Builder builder) {
        domain = builder.domain;
        accessToken = builder.accessToken;
        staging = builder.staging;
    }

    public String getDomain() {
        return domain;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean getStaging() {
        return staging;
    }

    public static BaseRequest<BannerResponse> createBannerListRequest(
            Response.Listener<BannerResponse> listener,
            Response.ErrorListener errorListener) {

        new BannerListRequest.Builder();

        return new BannerListRequest(listener, errorListener);
    }

    public final BaseRequest<GetPointResult> createGetPointRequest(
            Response.Listener<GetPointResult> listener,
            Response.ErrorListener errorListener) {
        // The request copies the domain and Authorization header now, not when it is sent.
        return new GetPointRequest(this, listener, errorListener);
    }

    public final BaseRequest<GetLimitedTimePointResult> createGetLimitedTimePointRequest(
            Response.Listener<GetLimitedTimePointResult> listener,
            Response.ErrorListener errorListener) {
        return new GetLimitedTimePointRequest(this, listener, errorListener);
    }

}
