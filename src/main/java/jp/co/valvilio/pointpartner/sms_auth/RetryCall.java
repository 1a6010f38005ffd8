package jp.co.valvilio.pointpartner.sms_auth;

public interface RetryCall {
    /** Repeats the call that was refused for want of a valid access token. */
    void execute();
}
