/*
 * Keeps a lock-screen service running in the foreground with a persistent notification while it
 * listens for screen-on and screen-off broadcasts. The companion's startForegroundService and
 * stopService share one ForegroundServiceLauncher under a lock. A start sets isRunning, onCreate
 * clears it once the service exists, and a stop request is ignored while the flag is still set. On
 * Android 8.0 and later, onCreate builds the channel and notification, and onStartCommand reuses
 * that notification for startForeground on every start.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity

import timber.log.Timber

import unnamed.AudioNotificationHelper
import unnamed.NotificationChannels
import unnamed.NotificationHelper

/**
 * Runs as a foreground service on Android 8.0+ with a persistent notification that opens
 * NotificationRichActivity, and registers a LockScreenReceiver for screen on/off events.
 */

@AndroidEntryPoint
class LockScreenForegroundService : Hilt_LockScreenForegroundService() {
    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    /**
     * Assigned only in onCreate on Android 8.0+, and read only by onStartCommand under the same
     * version check, which always runs after onCreate, so the lateinit is never read unassigned.
     */
    private lateinit var notification: Notification
    /**
     * Kept so onDestroy unregisters the same instance that was registered; null means nothing is
     * registered.
     */
    private var receiver: LockScreenReceiver? = null
    private var intentFilter: IntentFilter? = null
    private val binder: IBinder = LockScreenForegroundBinder()
    /**
     * Used both to create the channel and by NotificationCompat.Builder, so the notification is
     * posted on this channel.
     */
    val channelId = "LockScreenForegroundService"
    val channelName = "通知の表示"

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.doNothing()

            val notificationChannel: NotificationChannel =
                NotificationHelper.createMinImportanceChannel(
                    channelName,
                    channelId
                )
            NotificationHelper.setBlueLightColor(notificationChannel)
            NotificationHelper.setMinImportance(notificationChannel)
            NotificationHelper.setLockscreenVisibility(notificationChannel)

            AudioNotificationHelper.hideBadge(notificationChannel)

            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            var url =
                NotificationRichActivity.DEFAULT_MODE
            val intent = Intent(this, NotificationRichActivity::class.java)
            intent.putExtra("mode", 4)
            // With CLEAR_TOP plus SINGLE_TOP, an existing NotificationRichActivity at the top is
            // reused and gets the intent, instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pendingIntent =
                PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_IMMUTABLE)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(R.drawable.spscreen_outline_gray)
                .setContentTitle("サンプル画面")
                .setContentText("")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setGroup("sps")
                .setDefaults(0)
                .setWhen(System.currentTimeMillis())
            notification = notificationBuilder.build()
            val notificationManagerCompat: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Id 100 is also passed to both startForeground calls, so the foreground service takes
            // over this already-posted notification rather than adding a second one.
            notificationManagerCompat.notify(100, notification)
            // startForeground can throw, for example when a foreground start is not allowed;
            // catching it lets onCreate still register the receiver and clear the launcher flag.
            try {
                startForeground(100, notification)
            } catch (throwable: Throwable) {
                Timber.e("Failed to start foreground service with $throwable")
                firebaseCrashlytics.recordException(throwable)
            }
        }

        receiver?.let { unregisterReceiver(it) }
        receiver = LockScreenReceiver()
        intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
        intentFilter?.addAction(Intent.ACTION_SCREEN_OFF)
        // Screen on/off broadcasts are only delivered to receivers registered at runtime, which is
        // why this happens in code while the service lives.
        registerReceiver(receiver, intentFilter)

        // Taken under the same lock as the companion methods; once cleared, a later stopService
        // call actually stops the service.
        synchronized(sLauncher) {
            sLauncher.isRunning = false
            Timber.d("LockScreenForegroundService: service created")
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; the catch keeps
        // super.onDestroy reachable.
        try {
            receiver?.let {
                unregisterReceiver(it)
                receiver = null
            }
        } catch (e: Exception) {
            Timber.tag("LockscreenForegroundService")
                .d(e)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForeground(100, notification)
            } catch (throwable: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and rebuilds the notification.
        return START_STICKY
    }

    /**
     * Called when the system's time limit for this foreground service type runs out; stopSelf ends
     * the service.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopSelf()
    }

    companion object {
        /**
         * One instance per process, serving both as the shared flag and as the lock monitor.
         */
        private val sLauncher = ForegroundServiceLauncher()

        @JvmStatic
        fun startForegroundService(context: Context) {
            synchronized(
                sLauncher
            ) {
                try {
                    ContextCompat.startForegroundService(
                        context,
                        Intent(context, LockScreenForegroundService::class.java)
                    )
                    // Set only if startForegroundService returned without throwing; on failure the
                    // flag keeps its previous value.
                    sLauncher.isRunning = true
                    Timber.d("LockScreenForegroundService: start service")
                } catch (t: Throwable) {
                    Timber.d(t)
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        }

        @JvmStatic
        fun stopService(context: Context) {
            synchronized(
                sLauncher
            ) {
                // Example: a start sets the flag to true, and a stop arriving before onCreate is
                // skipped; after onCreate clears the flag, the same stop goes through.
                if (!sLauncher.isRunning) {
                    context.stopService(Intent(context, LockScreenForegroundService::class.java))
                    Timber.d("LockScreenForegroundService: stop service")
                }
            }
        }
    }

    inner class LockScreenForegroundBinder : Binder() {
        /**
         * Returns the outer service itself, so clients bound in the same process can call it
         * directly.
         */
        val service: Service
            get() = this@LockScreenForegroundService
    }
}
