/*
 * Keeps one LockScreenReceiver registered for screen-on and screen-off broadcasts while the
 * service is alive. onCreate builds the filter and registers a new receiver, and from API 26 it
 * also creates the notification channel and goes foreground. onStartCommand repeats the foreground
 * call on API 26 alone, and onDestroy unregisters the receiver. The service cannot be bound, so
 * callers start it.
 */
package jp.co.valvilio.slide.lockscreen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;

@Singleton
public class StartLockScreenService extends Service {
    public IntentFilter filter;
    public LockScreenReceiver receiver;
    @Inject
    public TrackingSlide tracking;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Returning null means no client can bind.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        this.filter = intentFilter;
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // Created directly with new. Its fields are injected on its first broadcast by its own
        // onReceive.
        LockScreenReceiver lockScreenReceiver = new LockScreenReceiver();
        this.receiver = lockScreenReceiver;
        // This single instance handles both screen-on and screen-off, which its screen-off time
        // comparison relies on.
        registerReceiver(lockScreenReceiver, this.filter);
        // From API 26 the channel is created and the service goes foreground here. The channel id
        // must match the builder's "LockScreen" id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("LockScreen", "Message", 3);
            notificationChannel.setLightColor(-16776961);
            notificationChannel.setLockscreenVisibility(0);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
            startForeground(1, new Notification.Builder(this, "LockScreen").setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.backgroun_process)).setAutoCancel(true).build());
        }
        super.onCreate();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        unregisterReceiver(this.receiver);
        try {
            LockScreenReceiver lockScreenReceiver = this.receiver;
            if (lockScreenReceiver != null) {
                unregisterReceiver(lockScreenReceiver);
            }
        } catch (Exception ignored) {
            // Receiver was already unregistered
        }
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // On exactly API 26, the service also goes foreground here, as well as in onCreate.
        if (Build.VERSION.SDK_INT == 26) {
            startForeground(1, new Notification.Builder(this, "LockScreen").setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.backgroun_process)).setAutoCancel(true).build());
        }
        return 1;
    }
}
