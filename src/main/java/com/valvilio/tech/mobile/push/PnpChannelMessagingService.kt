package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.PnpReservedParam

import kotlin.math.abs

/**
 * Base messaging service that processes PNP notification payloads.
 *
 * Subclasses receive the pending intent built for each non-silent message
 * through [onPendingIntentReady].
 */
abstract class PnpChannelMessagingService : FirebaseMessagingService() {

    private var context: Context? = null
    private var notificationChannel: PnpNotificationChannel? = null
    private var collapseKeyProperties: CollapseKeyProperties? = null
    private var darkModeReceiver: DarkModeReceiver? = null

    private var pendingIntent: PendingIntent? = null

    val logger: PushLogger = PushLogger(PnpChannelMessagingService::class.java.simpleName)

    init {
        logger.logDebug("Instantiated")
    }

    override fun onCreate() {
        super.onCreate()
        // Create channel to show notifications.
        if (notificationChannel == null) {
            if (context == null) {
                context = applicationContext
            }
            context?.let { context ->
                notificationChannel = PnpNotificationChannel(context)
            }
        }
    }

    /**
     * Final so every message goes through the uninstall-tracking drop and the collapse-key check;
     * subclasses get their result through onPendingIntentReady.
     */
    final override fun onMessageReceived(message: RemoteMessage) {
        logger.logDebug("Received FCM message: %s", message.data)
        if (context == null) {
            context = applicationContext
        }
        // The rich check shows a template that cannot be rendered as a plain notification, so it
        // runs once per message and its answer is kept for the rich notification below.
        val richPushNotification = context?.let { RichPushNotification(it) }
        var isRichPush: Boolean? = null
        if (darkModeReceiver == null) {
            context?.let { context ->
                isRichPush = richPushNotification?.isRichPushNotification(message.data)
                if (isRichPush == true) {
                    darkModeReceiver = DarkModeReceiver()
                    // Registered at most once per service instance, and only after the first rich
                    // message; the null check above prevents a second registration.
                    registerReceiver(
                        darkModeReceiver,
                        IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
                    )
                }
            }
        }
        val pnpReserved = message.data["_pnp_reserved"]
        // "{}" is compared ignoring case and skips parsing. Messages with uninstallTrackingPush ==
        // 1 return before any collapse key is stored or analytics are tracked.
        if (pnpReserved != null && !pnpReserved.equals("{}", true)) {
            val pnpParam = Gson().fromJson(pnpReserved, PnpReservedParam::class.java)
            if (pnpParam != null && pnpParam.uninstallTrackingPush == 1) {
                logger.logDebug("Drop notification for uninstall tracking message: %s", pnpReserved)
                return
            }
        }

        // Abort processing if the collapse key was already stored.
        if (collapseKeyProperties == null) {
            context?.let { context ->
                collapseKeyProperties = CollapseKeyProperties(context)
            }
        }
        // Expired entries are purged before the lookup, so a key whose entry has expired counts as
        // new again.
        collapseKeyProperties?.removeExpiredEntries()
        val hasKey: Boolean = collapseKeyProperties?.let { keyProperties ->
            val collapseKey = message.collapseKey
            // A key counts as seen only if its stored value is non-empty; messages without a
            // collapse key never match and are never stored.
            collapseKey != null && !keyProperties.loadProperties().getProperty(collapseKey).isNullOrEmpty()
        } ?: false
        if (hasKey) {
            return
        }
        // Store the collapse key together with the time it was received.
        collapseKeyProperties?.let { keyProperties ->
            val collapseKey = message.collapseKey
            val receivedTime = System.currentTimeMillis().toString()
            if (collapseKey != null) {
                val properties = keyProperties.loadProperties()
                properties.setProperty(collapseKey, receivedTime)
                keyProperties.storeProperties(properties)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = message.data?.get("_channelId")
            if (!channelId.isNullOrEmpty()) {
                notificationChannel?.notificationManager?.getNotificationChannel(channelId)
            }
        }
        val silentPush = message.data["silent_push"]
        val isSilentPush = if (silentPush != null) {
            // Any value other than "true" (in any case) means not silent.
            java.lang.Boolean.parseBoolean(message.data["silent_push"])
        } else {
            false
        }
        context?.let { context -> PushAnalytics.trackPushEvent("_rem_push_received", context, isSilentPush, message.data) }
        if (!isSilentPush) {
            // A message with a rich template is shown by the SDK: as its banner and extended views,
            // or, when the template cannot be rendered, as a plain notification of its texts.
            richPushNotification?.let { richPushNotification ->
                if (isRichPush ?: richPushNotification.isRichPushNotification(message.data)) {
                    val channelId = message.data["_channelId"]
                    richPushNotification.showRichPushNotification(
                        message.data,
                        if (channelId.isNullOrEmpty()) "FallbackChannelId" else channelId
                    )
                }
            }
            if (pendingIntent == null) {
                // Epoch seconds as the id, e.g. 1_700_000_000_123 ms gives 1_700_000_000, which
                // fits in an Int; two messages in the same second share an id.
                val notificationId = abs(System.currentTimeMillis() / 1000).toInt()
                val pendingIntent = RichPushComponentUtil.buildPendingIntent(context, message.data, notificationId)
                this.pendingIntent = pendingIntent
            }
            pendingIntent?.let {
                onPendingIntentReady(message, it)
                // Cleared after the handoff so the next message builds its own intent.
                pendingIntent = null
            }
        }
    }

    open fun onPendingIntentReady(message: RemoteMessage, pendingIntent: PendingIntent) {
        // Override this.
    }
}
