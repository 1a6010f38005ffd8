/*
 * Turns an incoming push data map into a SlideNotificationData and acts on its notification type.
 * Ordinal 1 only restarts the lock-screen service, ordinal 2 posts a high-priority system
 * notification, and ordinal 3 opens NotificationRichActivity and also posts a regular
 * notification; types 2 and 3 then restart the lock-screen service as well. Posting a notification
 * means downloading optional image and logo bitmaps on an IO coroutine, then choosing a channel, a
 * tap target and an optional button before notifying under a fixed id. Both Firebase priorities
 * are stored in fields first, because restartLockScreenService later reads the delivered one.
 * Every message ends with a push-stats analytics event.
 */
package jp.co.valvilio.slide.common.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.messaging.RemoteMessage

import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.tracking.Analytics
import jp.co.valvilio.slide.common.type.NotificationType
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.feature.lockscreen.StartLockScreenService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.NotificationChannels

/**
 * Because this is a singleton, the notification channels in init are registered once per injection
 * component, and the two priority fields are shared by every call to handleRemoteMessage.
 */
@Singleton
class NotificationDataHandler @Inject constructor(
    private val context: Context
) {

    /**
     * These members are set by field injection after the constructor runs, so init must not touch
     * them. Only handleRemoteMessage and restartLockScreenService read them.
     */
    @Inject
    lateinit var mAppPref: AppPref

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appConfigHolder: AppConfigHolder


    /**
     * The settings prefs are built on first use. They supply both the activePush flag, which
     * defaults to true when unset, and isLockscreenActive.
     */
    private val mPref by lazy {
        LockScreenSettingsPref(context)
    }
    /**
     * Overwritten at the start of every handleRemoteMessage call. restartLockScreenService reads
     * priority rather than taking it as a parameter, so it must only run after these fields are
     * set for the current message.
     */
    private var originalPriority = DEFAULT_VALUE
    private var priority = DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Channels only exist from API 26 (O) onward; older devices skip this and NotificationCompat
     * ignores the channel id there. The "PNP" and "PNP-heads-up" ids used when posting must name
     * channels registered here, or nothing shows on O and later.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getText(R.string.app_name)
            val notificationManager: NotificationManager? =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // Both channels are assigned to the group before they are registered, and the group is
            // registered before the channels, so the manager can resolve the group each channel
            // points to.
            val groupChannel = NotificationChannels.createChannelGroup(name)
            val defaultChannel = NotificationChannels.createDefaultChannel(name)
            NotificationChannels.assignChannelGroup(defaultChannel)
            val headsUpChannel = NotificationChannels.createHeadsUpChannel(name)
            NotificationChannels.assignChannelGroup(headsUpChannel)
            // A null manager from the safe cast just skips registration. Re-registering an
            // existing channel on a later process start does not reset the settings the user has
            // changed for it.
            notificationManager?.createNotificationChannelGroup(groupChannel)
            notificationManager?.createNotificationChannel(defaultChannel)
            notificationManager?.createNotificationChannel(headsUpChannel)
        }
    }

    /**
     * Gives a launcher icon as a Bitmap, or null on any failure.
     */
    private fun Drawable.toBitmap(): Bitmap? {
        try {

            // A BitmapDrawable already holds a bitmap, so it is returned as is without a copy or a
            // new draw.
            if (this is BitmapDrawable) {
                return bitmap

            }
            // Other drawables, such as an adaptive icon, are drawn into a new ARGB_8888 bitmap at
            // their intrinsic size. A drawable with no intrinsic size reports -1, which makes
            // createBitmap throw, and the catch below turns that into null.
            val bitmap = Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Runs on the caller's thread. Only the notification-building branches move to a background
     * coroutine, so this method returns, and the analytics event is logged, before those
     * notifications are posted.
     */
    fun handleRemoteMessage(dataMap: Map<String, String>, message: RemoteMessage?) {
        // A null message stores 0, Firebase's unknown-priority value, which both when blocks below
        // map to "UNKNOWN".
        this.originalPriority = message?.originalPriority ?: 0
        this.priority = message?.priority ?: 0

        // originalPriority is the priority the sender asked for; priority is the one actually
        // delivered, which Firebase may have lowered. Both are logged and folded into the
        // analytics key.
        val originalPriorityString = when (originalPriority) {
            RemoteMessage.PRIORITY_HIGH -> "HIGH"
            RemoteMessage.PRIORITY_NORMAL -> "NORMAL"
            else -> "UNKNOWN"
        }

        val priorityString = when (priority) {
            RemoteMessage.PRIORITY_HIGH -> "HIGH"
            RemoteMessage.PRIORITY_NORMAL -> "NORMAL"
            else -> "UNKNOWN"
        }
        Timber.d("Original Message Priority: $originalPriorityString")
        Timber.d("Message Priority: $priorityString")

        // Missing or non-numeric type and action keys become 0 inside convert, so a malformed
        // payload still gets this far instead of throwing.
        val pushData = SlideNotificationData.convert(dataMap)
        // The same activePush flag gates the notification branches below, so the status records
        // whether this message could be shown.
        val status: String =
            if (mPref.prefs.getBoolean("activePush", true)) "SEEN" else "NOT_SEEN"
        // For example, activePush true, originalPriority HIGH and priority NORMAL give
        // "SEEN_HIGH_NORMAL".
        val statusPriority = status + "_" + originalPriorityString + "_" + priorityString

        // notification types are matched by their ordinal
        when ((NotificationType.values().firstOrNull { it.ordinal == pushData.notificationType }
            ?: NotificationType.UKNOWN).ordinal) {
            // Ordinal 1 only refreshes remote config and restarts the lock screen; no notification
            // is posted.
            1 -> {
                restartLockScreenService()
            }
            // Ordinal 2 posts a notification only while activePush is on. The lock-screen restart
            // after this block runs either way.
            2 -> {
                if (mPref.prefs.getBoolean("activePush", true)) {
                    // The image downloads block, so they run on an IO dispatcher in a scope that
                    // nothing cancels. Any failure before notify is lost without a notification.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Fixed to true for this branch. It selects the heads-up channel and the
                        // promo category, high priority and vibration settings further down.
                        val isHighPriority = true
                        // Any failure in opening or decoding the image URL leaves bitmapImage
                        // null, and the notification is then posted without a big picture.
                        val bitmapImage = try {
                            if (pushData.imageUrl != null) {
                                val imageUrl = pushData.imageUrl
                                val connection = try {
                                    URL(imageUrl).openStream()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                connection.use { BitmapFactory.decodeStream(it) }
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        // The logo is scaled to 80 by 80 pixels without filtering. If decoding
                        // yields no bitmap, createScaledBitmap throws and the outer catch makes
                        // logoImage null.
                        val logoImage = try {
                            if (pushData.logoUrl != null) {
                                val imageUrl = pushData.logoUrl
                                val connection = try {
                                    URL(imageUrl).openStream()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                Bitmap.createScaledBitmap(
                                    connection.use { BitmapFactory.decodeStream(it) }, 80, 80, false
                                )
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        // The launcher icon is the fallback large icon, used only when no logo was
                        // downloaded.
                        val imageBitmap = try {
                            ResourcesCompat.getDrawable(
                                context.resources, R.mipmap.ic_launcher_sps, null
                            )?.toBitmap()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        // The expanded style is only applied when at least one bitmap exists. With
                        // only a logo, the style carries a big large icon but no big picture.
                        val bigPictureStyle = if (bitmapImage != null || logoImage != null) {
                            val style = NotificationCompat.BigPictureStyle()
                            bitmapImage?.let {
                                style.bigPicture(it)
                            }
                            logoImage?.let {
                                style.bigLargeIcon(it)
                            }
                            style
                        } else {
                            null
                        }

                        // On API 26+ this branch always picks "PNP-heads-up" because
                        // isHighPriority is true. Below O the id is ignored and setPriority
                        // decides how the notification shows.
                        val channelId =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isHighPriority) {
                                "PNP-heads-up"
                            } else {
                                "PNP"
                            }

                        // The large icon comes from the logo if one was downloaded, otherwise from
                        // the launcher-icon bitmap, and is left unset if both are null.
                        val notificationBuilder =
                            NotificationCompat.Builder(context, channelId)
                                .apply {
                                    setSmallIcon(R.drawable.spscreen_outline)
                                    setContentTitle(pushData.title)
                                    setAutoCancel(true)
                                    setContentText(pushData.message)
                                    logoImage?.let {
                                        setLargeIcon(it)
                                    } ?: run {
                                        imageBitmap?.let {
                                            setLargeIcon(it)
                                        }
                                    }

                                    bigPictureStyle?.let { setStyle(it) }
                                }
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                        // The tap target depends on pushData.action. Actions 1 and 4 pass only
                        // rid, action 3 adds lpUrl, action 2 adds lpUrl plus title and message,
                        // and any other value opens MainActivity plainly. Request code 0 with
                        // FLAG_UPDATE_CURRENT means a later push rewrites the extras of the
                        // pending intent already held by an older notification.
                        val intent =
                            when (pushData.action) {
                                3 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        pushData.lpUrl,
                                        null,
                                        null,
                                        true
                                    )
                                }
                                1 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        null,
                                        null,
                                        null,
                                        true
                                    )
                                }
                                // Title and message are joined with '#'. For example, "Sale" and
                                // "Today" become "Sale#Today".
                                2 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        pushData.lpUrl,
                                        "${pushData.title}#${pushData.message}",
                                        null,
                                        true
                                    )
                                }
                                4 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        null,
                                        null,
                                        null,
                                        true
                                    )
                                }
                                else -> {
                                    // Unknown action values, including the 0 that convert uses for
                                    // a missing or bad action, open MainActivity with no push
                                    // extras.
                                    Intent(context, MainActivity::class.java)
                                }
                            }.let { i ->
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    i,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            }
                        notificationBuilder
                            .setContentIntent(intent)


                        // The optional button reuses the body's pending intent, so pressing it
                        // opens the same screen as tapping the notification.
                        pushData.strOkBtn?.let {
                            notificationBuilder
                                .addAction(
                                    R.drawable.ic_sps_logo, pushData.strOkBtn, intent
                                )
                        }

                        // Below O this priority is what gives a heads-up display; on O+ the
                        // channel's importance decides instead.
                        if (isHighPriority) {
                            notificationBuilder
                                .setCategory(Notification.CATEGORY_PROMO)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setVibrate(longArrayOf())
                        }

                        // A fixed id means every notification from this class replaces the
                        // previous one, including those from the ordinal 3 branch.
                        notificationManager?.notify(1 /* ID of notification */, notificationBuilder.build())
                    }
                }
                // Called after the coroutine is launched, so the lock-screen restart usually
                // happens before the images finish downloading.
                restartLockScreenService()
            }
            // Ordinal 3 opens the rich screen immediately and also posts a plain notification,
            // both only while activePush is on.
            3 -> {
                if (mPref.prefs.getBoolean("activePush", true)) {
                    // The whole SlideNotificationData goes in as a Parcelable extra under "data",
                    // so NotificationRichActivity must read it back with that key.
                    val intent = Intent(
                        context, NotificationRichActivity::class.java
                    ).apply {

                        putExtra("data", pushData)

                        // NEW_TASK is needed because the start comes from a non-activity context.
                        // CLEAR_TOP drops anything stacked above an existing
                        // NotificationRichActivity in that task.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    context.startActivity(intent)
                    CoroutineScope(Dispatchers.IO).launch {
                        // False here, so this copy of the notification pipeline posts on the "PNP"
                        // channel and skips the promo category, high priority and vibration
                        // settings.
                        val isHighPriority = false
                        val bitmapImage = try {
                            if (pushData.imageUrl != null) {
                                val imageUrl = pushData.imageUrl
                                val connection = try {
                                    URL(imageUrl).openStream()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                connection.use { BitmapFactory.decodeStream(it) }
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        val logoImage = try {
                            if (pushData.logoUrl != null) {
                                val imageUrl = pushData.logoUrl
                                val connection = try {
                                    URL(imageUrl).openStream()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                Bitmap.createScaledBitmap(
                                    connection.use { BitmapFactory.decodeStream(it) }, 80, 80, false
                                )
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        val imageBitmap = try {
                            ResourcesCompat.getDrawable(
                                context.resources, R.mipmap.ic_launcher_sps, null
                            )?.toBitmap()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        val bigPictureStyle = if (bitmapImage != null || logoImage != null) {
                            val style = NotificationCompat.BigPictureStyle()
                            bitmapImage?.let {
                                style.bigPicture(it)
                            }
                            logoImage?.let {
                                style.bigLargeIcon(it)
                            }
                            style
                        } else {
                            null
                        }

                        // Always "PNP" in this branch, on every API level, because isHighPriority
                        // is false.
                        val channelId =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isHighPriority) {
                                "PNP-heads-up"
                            } else {
                                "PNP"
                            }

                        val notificationBuilder =
                            NotificationCompat.Builder(context, channelId)
                                .apply {
                                    setSmallIcon(R.drawable.spscreen_outline)
                                    setContentTitle(pushData.title)
                                    setAutoCancel(true)
                                    setContentText(pushData.message)
                                    logoImage?.let {
                                        setLargeIcon(it)
                                    } ?: run {
                                        imageBitmap?.let {
                                            setLargeIcon(it)
                                        }
                                    }

                                    bigPictureStyle?.let { setStyle(it) }
                                }
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                        // This is the same action-to-intent mapping as in the ordinal 2 branch.
                        // Changes to one usually need to be mirrored in the other.
                        val intent =
                            when (pushData.action) {
                                3 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        pushData.lpUrl,
                                        null,
                                        null,
                                        true
                                    )
                                }
                                1 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        null,
                                        null,
                                        null,
                                        true
                                    )
                                }
                                2 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        pushData.lpUrl,
                                        "${pushData.title}#${pushData.message}",
                                        null,
                                        true
                                    )
                                }
                                4 -> {
                                    MainActivity.newPushIntent(
                                        context,
                                        pushData.action,
                                        pushData.rid,
                                        null,
                                        null,
                                        null,
                                        true
                                    )
                                }
                                else -> {
                                    Intent(context, MainActivity::class.java)
                                }
                            }.let { i ->
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    i,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            }
                        notificationBuilder
                            .setContentIntent(intent)


                        pushData.strOkBtn?.let {
                            notificationBuilder
                                .addAction(
                                    R.drawable.ic_sps_logo, pushData.strOkBtn, intent
                                )
                        }

                        if (isHighPriority) {
                            notificationBuilder
                                .setCategory(Notification.CATEGORY_PROMO)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setVibrate(longArrayOf())
                        }

                        // Uses the same id 1 as the ordinal 2 branch, so the two kinds of push
                        // replace each other in the shade.
                        notificationManager?.notify(1 /* ID of notification */, notificationBuilder.build())
                    }
                }
                // Runs whether or not activePush allowed the rich screen and notification.
                restartLockScreenService()
            }
        }
        // Logged for every message, including unmatched types. A missing lpUrl is sent as an empty
        // string.
        analytics.logPushStats(
            statusPriority, pushData.action, pushData.rid, pushData.lpUrl.orEmpty(), null
        )
    }

    /**
     * Refreshes remote config, then stops and, if enabled, starts the lock-screen service again.
     * Stopping before starting makes an already running service restart instead of staying as it
     * was.
     */
    private fun restartLockScreenService() {
        Timber.d("refresh remote config")
        // The refresh is requested before the priority check, so config is refreshed even when the
        // restart is skipped.
        appConfigHolder.refreshAsync(0L)
        // On API 35+ a restart happens only for messages delivered at high priority; with a NORMAL
        // or unknown delivered priority the method returns here without stopping the service.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (priority != RemoteMessage.PRIORITY_HIGH) {
                Timber.d("Not starting Lockscreen Service due to normal priority")
                return
            }
        }

        // From O onward the lock screen runs as a foreground service with its own stop and start
        // helpers. Older versions use a plain started service.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LockScreenForegroundService.stopService(context)
        } else {
            context.stopService(Intent(context, StartLockScreenService::class.java))
        }
        Timber.d("Stopped Lockscreen Service")
        // The service is stopped either way, but only started again when the lock screen is
        // enabled in settings, so disabling it takes effect on the next push.
        if (mPref.isLockscreenActive()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Timber.d("Started Lockscreen Foreground Service")
                LockScreenForegroundService.startForegroundService(context)
            } else {
                Timber.d("Started Lockscreen Service")
                context.startService(Intent(context, StartLockScreenService::class.java))
            }
        }
    }
}
