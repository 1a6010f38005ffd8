package jp.co.valvilio.pointpartner.sms_auth.tracker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class SmsAuthEventBroadcaster {

    /**
     * Held weakly so this object never keeps the given Context, often an Activity, alive. Once
     * that Context is collected, every event is dropped without error.
     */
    public WeakReference<Context> mContextRef;

    public SmsAuthEventBroadcaster(final Context context) {
        mContextRef = new WeakReference<>(context);
    }

    public final void sendEvent(final String eventName, final HashMap eventData) {
        /*
         * Don't cause any disruption to the app's features if there's no context
         * or no event name.
         */
        final Context context = mContextRef.get();
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }

        /*
         * Send local notification of the event using
         * <code>LocalBroadcastManager</code>. The advantage over
         * <code>sendBroadcast()</code> is that intent is guaranteed to not go
         * outside the application.
         */
        final Intent externalEventIntent = new Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent");
        externalEventIntent.putExtra("event-name", eventName);
        // HashMap is Serializable, so this uses the Serializable extra overload. A receiver reads
        // the map back with getSerializableExtra, and a null map arrives as a null extra.
        externalEventIntent.putExtra("event-data", eventData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(externalEventIntent);
    }
}
