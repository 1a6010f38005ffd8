package jp.co.valvilio.sdtd.user.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.analytics.EventBroadcaster;

/**
 * The login SDK's analytics events (errors, auth-request events, verification results), sent as
 * SDK events through EventBroadcaster like the SDK's other "_rem_" events.
 */
public final class Analytics {

    private Analytics() { }

    public static void trackError(Context context, String type, Exception error) {
        trackError(context, type, new HashMap<String, String>(), error);
    }

    public static void trackError(Context context, String type, Map body, Exception error) {
        HashMap<String, Object> data = new HashMap<>(body);
        data.put("type", type);
        if (error != null) {
            data.put("error", error.toString());
        }
        EventBroadcaster.sendEvent(context, "_rem_user_error", data);
    }

    public static void reportError(Context context, String type, Map body, Exception error) {
        trackError(context, type, body == null ? new HashMap<String, String>() : body, error);
    }

    public static void trackEvent(Context context, String name, Map customs, Exception error) {
        HashMap<String, Object> data = customs == null ? new HashMap<>() : new HashMap<>(customs);
        data.put("name", name);
        if (error != null) {
            data.put("error", error.toString());
        }
        EventBroadcaster.sendEvent(context, "_rem_user_event", data);
    }

    /** The host app's ApplicationInfo flags (debuggable, ...), reported with the SDK's init event. */
    public static int getFlags(Context context) {
        return context.getApplicationInfo().flags;
    }

    public static void sendVerificationResult(Context context, String result) {
        HashMap<String, String> data = new HashMap<>();
        data.put("result", result);
        EventBroadcaster.sendEvent(context, "_rem_user_verification_end", data);
    }
}
