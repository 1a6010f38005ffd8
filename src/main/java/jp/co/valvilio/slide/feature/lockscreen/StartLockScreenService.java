/*
 * Keeps a LockScreenReceiver registered for screen-on and screen-off broadcasts while the service
 * lives, since Android delivers those only to receivers registered at runtime. On API 26 and above
 * it also creates the lock-screen notification channel and runs in the foreground with
 * notification id 1. onDestroy unregisters the receiver made in onCreate, and START_STICKY asks
 * the system to recreate the service after it is killed, which registers a fresh receiver.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import java.util.Objects;

import javax.inject.Singleton;

import jp.co.valvilio.slide.R;

import unnamed.NotificationHelper;
import unnamed.PlatformBuilders;

@Singleton
public class StartLockScreenService extends Service {

    public LockScreenReceiver lockScreenReceiver;
    public IntentFilter intentFilter;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        // Only screen on and off reach this receiver through this registration, so its boot,
        // SCREEN_IS_OFF and GEO_PING cases are not triggered here.
        intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // A fresh receiver per service instance, so its screen-off time starts at 0.
        lockScreenReceiver = new LockScreenReceiver();
        registerReceiver(lockScreenReceiver, intentFilter);
        // API 26+ creates the channel and goes foreground here. API 26 also goes foreground in
        // onStartCommand; below 26 neither happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = PlatformBuilders.createLockScreenChannel();
            NotificationHelper.setBlueLightColor(channel);
            NotificationHelper.setLockscreenVisibility(channel);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            startForeground(1,
                    PlatformBuilders.createNotificationBuilder(this)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.backgroun_process))
                            .setAutoCancel(true)
                            .build());
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lockScreenReceiver);
        try {
            if (lockScreenReceiver != null) {
                unregisterReceiver(lockScreenReceiver);
            }
        } catch (Exception e) {
            // Receiver was not registered
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Objects.toString(intent);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            startForeground(1,
                    PlatformBuilders.createNotificationBuilder(this)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.backgroun_process))
                            .setAutoCancel(true)
                            .build());
        }
        return START_STICKY;
    }
}
