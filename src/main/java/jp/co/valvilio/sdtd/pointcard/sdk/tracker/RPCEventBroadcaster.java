/*
 * Sends click-tracking events as broadcasts local to the app, holding the Context only weakly so
 * the broadcaster does not keep it alive.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.tracker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class RPCEventBroadcaster {
    private static final String TRACKING_ACTION = "jp.co.valvilio.sdtd.analytics.ExternalEvent";
    private static final String TRACKING_EVENT_NAME = "_rpc_click";
    private static final String EVENT_NAME = "event-name";
    private static final String EVENT_DATA = "event-data";

    public WeakReference<Context> contextRef;

    public RPCEventBroadcaster(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public final void broadcastEvent(HashMap data) {
        Context context = contextRef.get();

        // If the Context has been garbage-collected, the event is dropped without any error or
        // retry.
        if (context != null) {
            if (!TextUtils.isEmpty(TRACKING_EVENT_NAME)) {
                Intent intent = new Intent(TRACKING_ACTION);
                intent.putExtra(EVENT_NAME, TRACKING_EVENT_NAME);
                // The HashMap goes in as a Serializable extra, with the fixed event name alongside
                // it. Receivers must register with LocalBroadcastManager for the tracking action
                // to get it.
                intent.putExtra(EVENT_DATA, data);
                LocalBroadcastManager
                        .getInstance(context)
                        .sendBroadcast(intent);
            }
        }
    }
}
