/*
 * Handles broadcasts from rich push notification actions. It reports an open count for each one.
 * Below Android 12, for launch_app actions, it also opens the app, collapses system dialogs and
 * dismisses the notification.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Reports open counts for rich push notification.
 */
internal class OpenCountReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let { action ->
            val notificationId = intent.getStringExtra(
                "${action}notification_id"
            )
            RichPushComponentUtil.reportOpenCount(context, intent, notificationId)

            // On Android 12 and higher this receiver only reports; nothing is launched from here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && action.contains("launch_app")) {
                Intent(context.packageManager.getLaunchIntentForPackage(context.packageName)).let {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
                // This local shadows the intent parameter; notificationId was already read from
                // the original.
                val intent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                context.sendBroadcast(intent)

                if (notificationId != null) {
                    RichPushComponentUtil.dismissNotification(
                        context,
                        RichPushComponentUtil.parseNotificationId(
                            notificationId
                        )
                    )
                }
            }
        }
    }
}
