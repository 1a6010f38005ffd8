package jp.co.valvilio.pointpartner.barcode.api.io;

import android.content.Context;

import com.android.volley.Response;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

/**
 * The OTB API client.
 */
public class BarcodeClient {

    /** The Compatibility API path (POST). */
    public static final String PATH_GET_COMPATIBILITY = "engine/api/PointPartner/CompatibilityCheck/20150525";

    /** The OTB API path (POST). */
    public static final String PATH_GET_BARCODE = "engine/api/PointPartner/OneTimeBarcode/20170515";

    /** The Mail Magazine Permission API path (POST). */
    public static final String PATH_GET_MAIL_MAGAZINE = "engine/api/PointPartner/MailMagazinePermission/20140701";

    /** The Get Member Information API path (GET). */
    public static final String PATH_GET_MEMBER_INFO = "engine/api/MemberInformation/GetUserInfoSafe/20170926";


    /** The access token. */
    private final String mAccessToken;

    /** The app id */
    private final String mAppId;

    /** The app version */
    private final int mAppVersion;

    /** The app key */
    private final String mAppKey;

    /** The app installation id */
    private final String mAppInstallationId;

    /** the client type */
    private final String mClientType;

    /** The API domain. */
    private final String mDomain;

    /** Whether to use the staging domain. */
    private final boolean mStaging;

    /**
     * Instantiates a new barcode client.
     *
     * @param builder the builder
     */
    private BarcodeClient (Builder builder) {
        // Values are copied out of the builder, so changing the builder after build() does not
        // affect this client.
        mAccessToken = builder.mAccessToken;
        mAppId = builder.mAppId;
        mAppVersion = builder.mAppVersion;
        mAppKey = builder.mAppKey;
        mAppInstallationId = builder.mAppInstallationId;
        mClientType = builder.mClientType;
        mDomain = builder.mDomain;
        mStaging = builder.mStaging;
    }

    /**
     * Instantiates a new barcode client builder.
     * @return a new barcode client builder.
     */
    public static Builder builder() {
        // Each call starts from defaults: null strings, version 0 and staging false.
        return new Builder();
    }

    /**
     * Gets the access token.
     *
     * @return the access token
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     *Gets the app id.
     *
     * @return the app id
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * Gets the app installation id.
     *
     * @return the app installation id
     */
    public String getAppInstallationId() {
        return mAppInstallationId;
    }

    /**
     * Gets the app key.
     *
     * @return the app key
     */
    public String getAppKey() {
        return mAppKey;
    }

    /**
     *Gets the app version.
     *
     * @return the app version
     */
    public int getAppVersion() {
        return mAppVersion;
    }

    /**
     * Gets the barcode number.
     *
     * @param listener      the response listener
     * @param errorListener the response error listener
     * @return the OTB number request
     */
    public BaseRequest getBarcodeNumber(Response.Listener<OTBNumberInfo> listener, Response.ErrorListener errorListener) {
        // Returns a new request on every call. Its client-clock value is taken when the request is
        // created, not when it is sent.
        return new BarcodeRequest(this, listener, errorListener);
    }

    /**
     * Gets the client type.
     *
     * @return the client type
     */
    public String getClientType() {
        return mClientType;
    }

    /**
     * Gets the compatibility.
     *
     * @param context         An Android context.
     * @param listener      the response listener
     * @param errorListener the response error listener
     * @return the compatibility request
     */
    public BaseRequest getCompatibility(Context context, Response.Listener<CompatibilityResponse> listener, Response.ErrorListener errorListener) {
        // Device data is read from the context, and the JSON body is built right here. Token and
        // clock are therefore fixed at this call.
        return new CompatibilityRequest.Builder(context).build(this, listener, errorListener);
    }

    /**
     * Gets the domain.
     *
     * @return the domain
     */
    public String getDomain() {
        return mDomain;
    }

    /**
     * Gets the mail magazine.
     *
     * @param listener      the response listener
     * @param errorListener the response error listener
     * @return the mail magazine request
     */
    public BaseRequest getMailMagazine(Response.Listener<MailMagazineResponse> listener, Response.ErrorListener errorListener) {
        return new MailMagazineRequest(this, listener, errorListener);
    }

    /**
     * Gets the user info.
     *
     * @param listener      the response listener
     * @param errorListener the response error listener
     * @return the user info request
     */
    public BaseRequest<UserInfo> getMemberInfo(Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        return new GetMemberInfoRequest(this, listener, errorListener);
    }

    /**
     * Gets whether to use staging domain.
     *
     * @return true, if to use staging domain
     */
    public boolean getStaging() {
        // This value is only sent as "isTest" in the compatibility body. Requests always go to
        // getDomain(), whatever it is.
        return mStaging;
    }

    /**
     * This class is the barcode client builder.
     */
    public static class Builder {

        /** The access token. */
        private String mAccessToken = null;

        /** The app id. */
        private String mAppId = null;

        /** The app version. */
        private int mAppVersion;

        /** The app key. */
        private String mAppKey = null;

        /** The app installation id. */
        private String mAppInstallationId = null;

        /** The API domain. */
        private String mDomain = null;

        /** Whether to use the staging domain. */
        private boolean mStaging = false;

        /** The client type. */
        private String mClientType = null;

        /**
         * Instantiates a new builder.
         */
        private Builder() {
        }

        /**
         * Sets the access token.
         *
         * @param accessToken the access token to set
         * @return this builder
         */
        public Builder accessToken(String accessToken) {
            // Optional: build() does not check it. Requests then send the header value "OAuth2
            // null".
            mAccessToken = accessToken;
            return this;
        }

        /**
         * Sets the app id.
         *
         * @param appId the appId to set
         * @return this builder
         */
        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        /**
         * Sets the app installation id.
         *
         * @param appInstallationId the app installation id to set
         * @return this builder
         */
        public Builder appInstallationId(String appInstallationId) {
            mAppInstallationId = appInstallationId;
            return this;
        }

        /**
         * Sets the app key.
         *
         * @param appKey the appKey to set
         * @return this builder
         */
        public Builder appKey(String appKey) {
            mAppKey = appKey;
            return this;
        }

        /**
         * Sets the app version.
         *
         * @param appVersion the appVersion to set
         * @return this builder
         */
        public Builder appVersion(int appVersion) {
            // If this is never called, version 0 is sent.
            mAppVersion = appVersion;
            return this;
        }

        /**
         * Sets the client type.
         *
         * @param clientType the clientType to set
         * @return this builder
         */
        public Builder clientType(String clientType) {
            // Optional. It is sent as given, null included.
            mClientType = clientType;
            return this;
        }

        /**
         * Sets the domain.
         *
         * @param domain the domain to set
         * @return this builder
         */
        public Builder domain(String domain) {
            mDomain = domain;
            return this;
        }

        /**
         * Sets whether to use the staging domain.
         *
         * @param staging true to use the staging domain
         * @return this builder
         */
        public Builder staging(boolean staging) {
            mStaging = staging;
            return this;
        }

        /**
         * Builds the barcode client
         *
         * @return the new Barcode client
         */
        public BarcodeClient build() {
            // Only domain, app id and app key are required. They are checked in this order, so
            // only the first missing one is reported. Token, installation id and client type may
            // stay null.
            if (mDomain == null) {
                throw new IllegalArgumentException("Domain not set");

            } else if (mAppId == null) {
                throw new IllegalArgumentException("App ID not set");

            } else if (mAppKey == null) {
                throw new IllegalArgumentException("App Key not set");

            } else {
                return new BarcodeClient(this);
            }
        }
    }

}
