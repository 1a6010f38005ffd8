package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

// import com.bytedance.sdk.openadsdk.oem.IPBroadcastReceiver;  // Pangle SDK, not in this build

/**
 * Thin wrappers over NotificationChannel and flagged receiver registration, both of which need API
 * 26 or newer.
 */
public final class NotificationHelper {

    public static void setLockscreenVisibility(NotificationChannel notificationChannel) {
        // 0 is Notification.VISIBILITY_PRIVATE: the channel appears on the lock screen with its
        // content hidden.
        notificationChannel.setLockscreenVisibility(0);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Arguments arrive as (name, id), but the constructor takes (id, name). Importance 1 is
     * IMPORTANCE_MIN.
     */
    public static NotificationChannel createMinImportanceChannel(CharSequence charSequence, String str) {
        return new NotificationChannel(str, charSequence, 1);
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is IMPORTANCE_HIGH. The channel id matches the one getAvailabilityChannel
        // looks up.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    // flag 2: receiver is exported
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void setBlueLightColor(NotificationChannel notificationChannel) {
        // -16776961 is 0xFF0000FF, opaque blue.
        notificationChannel.setLightColor(-16776961);
    }

    public static void registerIpReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Same exported flag 2 as registerReceiver. The returned sticky Intent is discarded. (Written
        // for Pangle's IPBroadcastReceiver, which is not in this build; any BroadcastReceiver registers.)
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void setMinImportance(NotificationChannel notificationChannel) {
        notificationChannel.setImportance(1);
    }
}
