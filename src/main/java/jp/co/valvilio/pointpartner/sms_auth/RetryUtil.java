package jp.co.valvilio.pointpartner.sms_auth;

public interface RetryUtil {
    /** Called when a request needs a fresh access token; the host then calls setAccessToken. */
    void onRetryRequested();

}
