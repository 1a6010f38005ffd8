package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

// import com.bytedance.sdk.openadsdk.oem.IPBroadcastReceiver;  // Pangle SDK, not in this build

/**
 * Thin wrappers over NotificationChannel and flagged receiver registration, both of which need API
 * 26 or newer.
 */
public final class NotificationHelper {

    public static void setLockscreenVisibility(NotificationChannel notificationChannel) {
        // The channel appears on the lock screen with its content hidden.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Arguments arrive as (name, id), but the constructor takes (id, name).
     */
    public static NotificationChannel createMinImportanceChannel(CharSequence name, String id) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // The channel id matches the one getAvailabilityChannel looks up.
        return new NotificationChannel("com.google.android.gms.availability", str, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void setBlueLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(Color.BLUE);
    }

    public static void registerIpReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Exported, as in registerReceiver. The returned sticky Intent is discarded. (Written
        // for Pangle's IPBroadcastReceiver, which is not in this build; any BroadcastReceiver registers.)
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void setMinImportance(NotificationChannel notificationChannel) {
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
    }
}
