/*
 * Holds the configured state behind SmsAuthManager once Configuration.apply replaces the
 * placeholder instance, and builds the Volley-backed DAO for SMS authentication calls. Each DAO
 * wraps an SmsAuthClient that createClient makes from the current domain, app ID, app key, device
 * ID and access token, and it runs on the shared request queue. The retry flow depends on call
 * order. setRetryCall stores a pending call and asks the RetryUtil, if one is set, to request a
 * retry. The next setAccessToken rebuilds the DAO with the new token, runs the pending call once
 * and clears it.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import jp.co.valvilio.pointpartner.sms_auth.tracker.SmsAuthTracker;
import jp.co.valvilio.pointpartner.sms_auth.tracker.SmsAuthTrackerImpl;

class SmsAuthManagerImpl extends SmsAuthManager {

    public final SmsAuthTrackerImpl tracker;
    public final RequestQueue requestQueue;
    public final String domain;
    public final String appId;
    public final String appKey;
    public final String deviceId;
    public final String auditLockedLink;
    public final String didNotReceiveSmsLink;
    public final boolean testMode;
    public ISmsAuthDao smsAuthDao;
    public String accessToken;
    public RetryUtil retryUtil;
    public RetryCall retryCall;

    public SmsAuthManagerImpl(Configuration configuration) {
        // A queue passed in the configuration is reused; otherwise a new Volley queue is built
        // from the application context.
        requestQueue = configuration.requestQueue != null ?
                configuration.requestQueue :
                Volley.newRequestQueue(configuration.context);

        this.domain = configuration.domain;
        this.appId = configuration.appId;
        this.appKey = configuration.appKey;
        // The device ID is read once here; if it is null, every later createClient call throws.
        this.deviceId = SmsUtils.getDeviceId(configuration.context);
        this.testMode = configuration.testMode;
        // Uses a fixed notice page when no audit-locked link is configured.
        this.auditLockedLink = configuration.auditLockedLink != null
                ? configuration.auditLockedLink
                : "https://partner.example/info/app_notice/";
        this.didNotReceiveSmsLink = "https://partner.example/link/help/detail/000012345";
        tracker = new SmsAuthTrackerImpl(configuration.context);
        smsAuthDao = null;
    }

    @Override
    public void setRetryCall(RetryCall retryCall) {
        this.retryCall = retryCall;
        if (retryUtil != null) {
            retryUtil.onRetryRequested();
        }
    }

    @Override
    public void checkAuthStatus(ISmsAuthDao.ISmsAuthDaoCallback callback) {
        getSmsAuthDao().checkAuthStatus(callback);
    }

    /**
     * Throws IllegalArgumentException for the first missing value among domain, app ID, app key
     * and device ID. A null access token is passed on unchecked.
     */
    public SmsAuthClient createClient() {
        SmsAuthClient.Builder builder = new SmsAuthClient.Builder(0);
        builder.domain = this.domain;
        builder.accessToken = accessToken;
        builder.appId = this.appId;
        builder.appKey = this.appKey;
        builder.flags = 0;
        builder.deviceId = this.deviceId;
        if (builder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        if (builder.appId == null) {
            throw new IllegalArgumentException("App ID not set");
        }
        if (builder.appKey == null) {
            throw new IllegalArgumentException("App Key not set");
        }
        if (builder.deviceId == null) {
            throw new IllegalArgumentException("Device ID not set");
        }
        return new SmsAuthClient(builder);
    }

    @Override
    public ISmsAuthDao getSmsAuthDao() {
        // A fresh DAO per call picks up the latest accessToken. Once one is cached, setAccessToken
        // rebuilds it on every token change.
        return smsAuthDao == null
                ? new SmsAuthDaoVolleyRAEImpl(createClient(), requestQueue)
                : smsAuthDao;
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        // With a retry pending, the DAO is rebuilt before the call runs so the retried request
        // carries the new token. retryCall is then cleared, so a later token does not replay the
        // same call.
        if(retryCall != null) {
            this.smsAuthDao = new SmsAuthDaoVolleyRAEImpl(createClient(), requestQueue);
            retryCall.execute();
        } else if (smsAuthDao != null) {
            this.smsAuthDao = new SmsAuthDaoVolleyRAEImpl(createClient(), requestQueue);
        }
        retryCall = null;
    }

    @Override
    public void setRetryUtil(RetryUtil retryUtil) {
        this.retryUtil = retryUtil;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    @Override
    public String getAuditLockedLink() {
        return auditLockedLink;
    }

    @Override
    public String getDidNotReceiveSMSLink() {
        return didNotReceiveSmsLink;
    }

    @Override
    public SmsAuthTracker getTracker() {
        return tracker;
    }
}
