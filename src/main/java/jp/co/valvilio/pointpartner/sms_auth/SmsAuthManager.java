package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;

import com.android.volley.RequestQueue;

import jp.co.valvilio.pointpartner.sms_auth.tracker.SmsAuthTracker;


/**
 * SMS authentication operations.
 */
public class SmsAuthManager {

    /**
     * Sets the call to be performed once a new access token is passed to setAccessToken <br/>.
     */
    public void setRetryCall(RetryCall retryCall) {
        // Every method of the base class throws until Configuration.apply() replaces instance with
        // SmsAuthManagerImpl.
        throwNotInitialized();
    }

    /**
     * Checks the authentication status <br/>.
     *
     * @param callback Response callback.
     */
    public void checkAuthStatus(ISmsAuthDao.ISmsAuthDaoCallback callback) {
        throwNotInitialized();
    }

    /**
     * @return Determine whether test mode or not.
     */
    public boolean isTestMode() {
        throwNotInitialized();
        // Never reached, because throwNotInitialized always throws.
        return false;
    }

    /**
     * @return Getting the audit lock page url<br/>.
     */
    public String getAuditLockedLink() {
        throwNotInitialized();
        return "";
    }

    /**
     * Get the "Did not receive SMS" link <br/>.
     * @return the link for did not receive SMS
     */
    public String getDidNotReceiveSMSLink() {
        // Unlike the other methods, this returns null before initialization instead of throwing.
        return null;
    }

    /**
     * Instance which allows you to perform SMS authentication
     *
     * @return ISmsAuthDao
     */
    public ISmsAuthDao getSmsAuthDao() {
        throwNotInitialized();
        return null;
    }

    /**
     * @return The instance that has the facility to track SMS auth tracker.
     */
    public SmsAuthTracker getTracker() {
        throwNotInitialized();
        return null;
    }

    public void setAccessToken(String accessToken) {
        throwNotInitialized();
    }

    public void setRetryUtil(RetryUtil retryUtil) {
        throwNotInitialized();
    }

    /**
     * Settings used to initialize SmsAuthManager.
     */
    public static class Configuration {
        public final Context context;

        public RequestQueue requestQueue;
        public String domain;
        public String appId;
        public String appKey;
        public boolean testMode;
        public String auditLockedLink;

        /**
         * @param context context whose application context is kept
         */
        public Configuration(Context context) {
            // Only the application context is kept, so the configuration never holds on to an
            // Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * Initialization  <br/>.
         */
        public synchronized void apply() {
            // Only one apply per process succeeds. A second call throws, even with different
            // settings.
            if (instance instanceof SmsAuthManagerImpl) {
                throw new IllegalStateException("SmsAuthManager already initialized!");
            }
            instance = new SmsAuthManagerImpl(this);
        }
    }

    public static void throwNotInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call "
                + SmsAuthManager.class.getSimpleName() + ".initialize(...) and .apply()?");
    }

    /**
     * Volatile so that the replacement made by apply() is seen by other threads.
     */
    public static volatile SmsAuthManager instance = new SmsAuthManager();
}
