/*
 * Declares the SMS authentication events a screen can report: page views, send and close clicks,
 * and error cases, some tagged with an int page type, plus network and API failures keyed by URL.
 */
package jp.co.valvilio.pointpartner.sms_auth.tracker;

import com.android.volley.VolleyError;

/**
 * Tracker for SMS authentication events.
 */
public interface SmsAuthTracker {
    void trackLockView();

    void trackAuditLockView();

    void trackAuthOffError(int pageType);

    void trackInvalidPhoneError();

    void trackPhoneSendClick();

    void trackPreviousRequestError(int pageType);

    void trackPinSendClick();

    void trackSessionTimeoutError();

    void trackInvalidPinError();

    void trackCompleteView();

    void trackCloseClick(int pageType);

    void trackNetworkError(String url, VolleyError error);

    void trackApiError(String url, String status);
}
