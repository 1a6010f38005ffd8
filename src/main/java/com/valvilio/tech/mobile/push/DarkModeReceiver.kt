/*
 * Re-posts active rich push notifications when the device's dark mode no longer matches the stored
 * mode of each one. Each entry in the dark mode preferences holds one DarkModeContentParam as
 * JSON. For every entry whose notification is still active, a RichPushNotification is rebuilt from
 * the stored id, icon, colour and timestamp, then shown again on a dedicated channel.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.model.richcomponent.DarkModeContentParam
import com.valvilio.tech.mobile.sdkutils.ContextExtension.isDarkMode

/**
 * Dark Mode change broadcast receiver
 */

internal class DarkModeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val listType =
            object : TypeToken<DarkModeContentParam>() {}.type
        val sharedPreference =
            RichPushComponentUtil.getDarkModePreferences(context)

        // With nothing stored there is no notification to update.
        if (sharedPreference == null || sharedPreference.all.isNullOrEmpty()) return

        sharedPreference.all.keys.forEach { key ->
            val messageData: DarkModeContentParam =
                Gson().fromJson(
                    sharedPreference.getString(key, ""),
                    listType
                )

            // Entries without a notificationId, or whose notification is no longer active, are
            // skipped.
            messageData.notificationId?.let { notificationId: Int ->
                if (RichPushComponentUtil.isNotificationActive(context, notificationId)) {
                    RichPushNotification(context = context).apply {

                        setNotificationId(notificationId)

                        messageData.iconId?.let { iconId ->
                            setSmallIconId(iconId)
                        }
                        messageData.iconColorId?.let { iconColorId ->
                            setIconColorId(iconColorId)
                        }
                        setTimeStamp(messageData.timestamp)

                        /**
                         * Compare the initial and new modes and update notification color
                         */
                        if (context.isDarkMode() != messageData.previousMode) {
                            with(RichPushAudioReceiver) {
                                // Resources kept under the notification id, as a string, are
                                // cleared before the notification is rebuilt.
                                clearNotificationResources(context, notificationId.toString())
                            }
                            // The channel is created before showing, so the post has a channel to
                            // use.
                            RichPushComponentUtil.createNotificationChannel(context,
                                "DarkModeChannelId"
                            )
                            showRichPushNotification(
                                messageData = messageData.messageData,
                                channelId = "DarkModeChannelId"
                            )
                        }
                    }
                }
            }
        }
    }
}
