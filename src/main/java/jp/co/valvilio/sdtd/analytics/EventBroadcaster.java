/*
 * Sends a named analytics event, with an optional data map, as a local broadcast that stays inside
 * the app process; a null or empty name drops the event.
 */
package jp.co.valvilio.sdtd.analytics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes a method for sending analytics events as local broadcasts.
 */
public class EventBroadcaster {

    public static void sendEvent(Context context, String eventName, Map data) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // check if we're defensive copying
        if (!(data instanceof HashMap) && data != null) {
            data = new HashMap(data);
        }

        Intent intent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
        intent.putExtra("event-name", eventName);
        intent.putExtra("event-data", (HashMap) data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
