package jp.co.valvilio.pointpartner.sms_auth.tracker;

/**
 * Tracker for SMS authentication events.
 */
public interface SmsAuthTracker {
}
