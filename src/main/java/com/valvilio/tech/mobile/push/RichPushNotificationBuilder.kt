/*
 * Builds and posts rich push notifications with custom views. Callers set fields on Builder, call
 * buildNotification to create the NotificationCompat.Builder, then call build() to get an instance
 * whose buildNotif or buildNotifWithDeleteIntent posts it under notificationId. The delete intent
 * targets RichPushAudioReceiver with "DeleteNotification<id>", which that receiver parses to clean
 * up.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.security.SecureRandom

class RichPushNotificationBuilder(
    private val context: Context,
    private val notificationId: Int,
    private val notificationBuilder: NotificationCompat.Builder?
) {

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    class Builder(val context: Context) {

        var notificationId: Int = 0
        var notificationBuilder: NotificationCompat.Builder? = null
        var actionIntent : PendingIntent? = null
        /**
         * Read when buildNotification runs, so it must be set before that call.
         */
        var whenTime: Long = 0

        fun build() = RichPushNotificationBuilder(context, notificationId, notificationBuilder)

        fun setNotificationId(notificationId: Int) = apply { this.notificationId = notificationId }

        /**
         * A value of -1 for smallIconId or color selects the default: the bundled small icon and
         * colour 0. Each call replaces any earlier builder.
         */
        fun buildNotification(
            contentView: RemoteViews?, bigContentView: RemoteViews?, channelId: String,
            smallIconId: Int, color: Int, title: String?
        ) = apply {
            notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                val iconId = if (smallIconId == -1) R.drawable.push_notification_small_icon
                             else smallIconId
                setSmallIcon(iconId)
                setColor(if (color == -1) 0 else color)
                setCustomContentView(contentView)
                setCustomBigContentView(bigContentView)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                // The group key comes from the toString of a new SecureRandom made on each call,
                // so each notification normally gets its own group key.
                setGroup(SecureRandom().toString())
                setAutoCancel(true)
                setWhen(whenTime)
                setContentTitle(title)
            }
        }

        /**
         * Wraps an intent for RichPushAudioReceiver with the given action. Request code 0 with
         * FLAG_UPDATE_CURRENT means intents with equal actions share one PendingIntent, whose
         * extras are updated, and FLAG_IMMUTABLE stops senders from changing it.
         */
        fun setBroadcastAction(broadcastAction: String?) = apply {
            val actionReceiver = Intent(context, RichPushAudioReceiver::class.java).apply {
                action = broadcastAction
            }

            val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            actionIntent = PendingIntent.getBroadcast(context, 0, actionReceiver, flags)
        }

        fun setViewDescription(views: RemoteViews?, viewId: Int, contentLabel: String) {
            views?.setContentDescription(viewId, contentLabel)
        }
    }

    /**
     * Posts under notificationId. The builder is null if buildNotification was never called.
     */
    fun buildNotif() {
        val notificationManager = RichPushComponentUtil.getNotificationManager(context)
        notificationManager.notify(notificationId, notificationBuilder?.build())
    }

    /**
     * Attaches a delete intent, so dismissing the notification sends "DeleteNotification<id>" to
     * RichPushAudioReceiver, which strips the prefix and frees that id's resources.
     */
    fun buildNotifWithDeleteIntent() {

        val manager = RichPushComponentUtil.getNotificationManager(context)

        if (notificationBuilder != null) {
            val intent = Intent(context, RichPushAudioReceiver::class.java)
                .apply {
                    action = "DeleteNotification$notificationId"
                }
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            notificationBuilder.setDeleteIntent(pendingIntent)

            val instance = notificationBuilder.build()
            manager.notify(notificationId, instance)
        } else {
            manager.notify(notificationId, null)
        }
    }

    companion object {
        fun builder(context: Context) = Builder(context)
    }
}
