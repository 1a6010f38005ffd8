/*
 * Runs a service that keeps a LockScreenReceiver registered for screen-on and screen-off
 * broadcasts for as long as the service lives. Callers go through the companion start and stop,
 * which synchronize on the shared launcher object. start sets the launcher's foregroundStarted
 * flag, and onCreate clears it once the service exists. Because stop acts only while the flag is
 * false, a stop that arrives between start and onCreate is ignored. On API 26 and later, onCreate
 * also posts a minimum-importance ongoing notification and calls startForeground.
 */
package jp.co.valvilio.slide.lockscreen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity
import timber.log.Timber

class LockScreenForegroundService: Service() {

    companion object {
        /**
         * Shared by start, stop and onCreate. Its foregroundStarted flag is read and written only
         * inside synchronized blocks on this object.
         */
        val launcher = ForegroundServiceLauncher(LockScreenForegroundService::class.java)

        @JvmStatic
        fun start(context: Context) {
            with(launcher) {
                synchronized(this) {
                    try {
                        // Any throwable is logged and sent to Crashlytics. Because the flag is set
                        // after this call, a failed start leaves foregroundStarted unchanged.
                        ContextCompat.startForegroundService(context, Intent(context, serviceClass))
                        foregroundStarted = true
                        Timber.i("${serviceClass.simpleName}: start service")
                    } catch (ex: Throwable) {
                        Timber.d(ex)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
        }

        @JvmStatic
        fun stop(context: Context) {
            with(launcher) {
                synchronized(this) {
                    // True means a start was requested but onCreate has not run yet, so this stop
                    // call does nothing.
                    if (!foregroundStarted) {
                        context.stopService(Intent(context, serviceClass))
                        Timber.i("${serviceClass.simpleName}: stop service")
                    }
                }
            }
        }
    }

    private val binder: IBinder = LockScreenForegroundBinder()
    /**
     * Serves as both the PendingIntent request code and the notification id, so notify and
     * startForeground refer to the same notification.
     */
    val NOTIFICATION_REQUEST_CODE = 100
    private var filter: IntentFilter? = null
    private var receiver: LockScreenReceiver? = null
    private var notification: Notification? = null
    val channelId = "LockScreenForegroundService"
    val channelName = "通知の表示"

    override fun onCreate() {
        super.onCreate()
        // Below API 26 no channel or notification is created and startForeground is never called;
        // only the receiver is registered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN)
            channel.apply {
                lightColor = Color.BLUE
                importance = NotificationManager.IMPORTANCE_MIN
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                setShowBadge(false)
            }
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)

            // Set tap Action
            val intent = Intent(this, NotificationRichActivity::class.java).apply {
                putExtra("mode", 4)
                // If NotificationRichActivity is already at the top of its task, it is reused
                // through onNewIntent instead of a new instance being created.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            val pending = PendingIntent.getActivity(
                this,
                NOTIFICATION_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val contentTitle = "サンプルアプリ"
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(R.drawable.spscreen_outline_gray)
                .setContentTitle(contentTitle)
                .setContentText("")
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setGroup("sps")
                .setDefaults(0)
                .setWhen(System.currentTimeMillis())

            notification = notificationBuilder.build()
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_REQUEST_CODE, notification!!)
            startForeground(NOTIFICATION_REQUEST_CODE, notification!!)
        }

        receiver?.run {
            unregisterReceiver(this)
        }
        receiver = LockScreenReceiver()
        filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        // Screen on and off broadcasts reach only receivers registered at runtime, so the receiver
        // works only while this service is alive.
        registerReceiver(receiver, filter)

        LockScreenForegroundService.launcher.also {
            synchronized(it) {
                // Clearing the flag here lets later stop calls actually stop the service.
                it.foregroundStarted = false
                Timber.i("${it.serviceClass.simpleName}: service created")
            }
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver is not registered. The exception is swallowed
        // so that super.onDestroy still runs.
        try {
            receiver?.run {
                unregisterReceiver(this)
                receiver = null
            }
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and re-registers the receiver.
        return START_STICKY
    }

    /**
     * Hands bound clients in the same process the service instance itself.
     */
    inner class LockScreenForegroundBinder: Binder() {
        val service: Service
            get() = this@LockScreenForegroundService
    }
}
