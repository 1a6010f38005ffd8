/*
 * Turns each tracker call into an event name and a map of keys and values, then hands both to one
 * SmsAuthEventBroadcaster built from the constructor's context, which posts them as a local
 * broadcast. Page views use "_rpc_pv", clicks "_rpc_click" and auth errors "_rpc_auth_error", with
 * the page named under "pgn". Network and API failures instead carry the URL path and an error
 * code. Methods taking a page type map it through pageNameFor; the others fix the page themselves.
 */
package jp.co.valvilio.pointpartner.sms_auth.tracker;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import java.util.HashMap;


public class SmsAuthTrackerImpl implements SmsAuthTracker {

    /*
     * Page type 2 is the phone number page, 3 the PIN page.
     */
    public static String pageNameFor(final int pageType) {
        // Any page type other than 2 or 3 still yields an event, with the page named "unknown",
        // rather than failing; e.g. pageNameFor(1) returns "unknown".
        switch (pageType) {
            case 2:
                return "rpc_auth_phone";
            case 3:
                return "rpc_auth_pin";
            default:
                return "unknown";
        }
    }

    /**
     * The broadcaster holds the context only weakly, so events are silently dropped once that
     * context has been collected.
     */
    public final SmsAuthEventBroadcaster eventBroadcaster;

    public SmsAuthTrackerImpl(final Context context) {
        eventBroadcaster = new SmsAuthEventBroadcaster(context);
    }

    public final void trackLockView() {
        final String eventName = "_rpc_pv";
        final HashMap eventData = eventData("pgn", "rpc_auth_lock");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackAuditLockView() {
        final String eventName = "_rpc_pv";
        final HashMap eventData = eventData("pgn", "rpc_auth_audit_lock");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackAuthOffError(final int pageType) {
        final String eventName = "_rpc_auth_error";
        final HashMap eventData = new HashMap();
        eventData.put("pgn", pageNameFor(pageType));
        eventData.put("error_code", "authentication_off");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackInvalidPhoneError() {
        final String eventName = "_rpc_auth_error";
        final HashMap eventData = new HashMap();
        // The phone number error is always reported against page type 2, so its page is
        // "rpc_auth_phone".
        eventData.put("pgn", pageNameFor(2));
        eventData.put("error_code", "invalid_phone_number");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackPhoneSendClick() {
        final String eventName = "_rpc_click";
        final HashMap eventData = eventData("pgn", "rpc_auth_phone", "target", "auth_send");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackPreviousRequestError(final int pageType) {
        final String eventName = "_rpc_auth_error";
        final HashMap eventData = new HashMap();
        eventData.put("pgn", pageNameFor(pageType));
        eventData.put("error_code", "previous_request_ongoing");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackPinSendClick() {
        final String eventName = "_rpc_click";
        final HashMap eventData = eventData("pgn", "rpc_auth_pin", "target", "auth_send");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackSessionTimeoutError() {
        final String eventName = "_rpc_auth_error";
        final HashMap eventData = new HashMap();
        // Session timeout and invalid PIN both fix page type 3, giving "rpc_auth_pin".
        eventData.put("pgn", pageNameFor(3));
        eventData.put("error_code", "session_timeout");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackInvalidPinError() {
        final String eventName = "_rpc_auth_error";
        final HashMap eventData = new HashMap();
        eventData.put("pgn", pageNameFor(3));
        eventData.put("error_code", "invalid_pin_code");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackCompleteView() {
        final String eventName = "_rpc_pv";
        final HashMap eventData = eventData("pgn", "rpc_auth_complete");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackCloseClick(final int pageType) {
        final String eventName = "_rpc_click";
        final HashMap eventData = new HashMap();
        eventData.put("pgn", pageNameFor(pageType));
        eventData.put("target", "auth_close");
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    public final void trackNetworkError(final String url, final VolleyError error) {
        // A NoConnectionError produces no event; every other VolleyError is sent.
        if (!(error instanceof NoConnectionError)) {
            // Errors that carry no server response are sent with error_code 0 instead of an HTTP
            // status, and this code is an Integer while other events put strings.
            final int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
            final String eventName = "_rpc_error_network";
            final HashMap eventData = new HashMap();
            // Only the path is sent, dropping scheme, host and query; e.g. a URL whose path is
            // /api/pin and which has a query string gives just "/api/pin".
            eventData.put("url_path", Uri.parse(url).getPath());
            eventData.put("error_code", statusCode);
            eventBroadcaster.sendEvent(eventName, eventData);
        }
    }

    public final void trackApiError(final String url, final String status) {
        final String eventName = "_rpc_auth_error_api";
        final HashMap eventData = new HashMap();
        eventData.put("url_path", Uri.parse(url).getPath());
        // The status string is passed through as given, unlike trackNetworkError's numeric code.
        eventData.put("error_code", status);
        eventBroadcaster.sendEvent(eventName, eventData);
    }

    /** An event's data from key/value pairs. */
    private static HashMap<String, String> eventData(String... keysAndValues) {
        HashMap<String, String> data = new HashMap<>();
        // Reads the arguments as key/value pairs; an odd trailing key is ignored because i + 1
        // must stay in range, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }
}
