/*
 * Handles broadcasts from rich push notification buttons and media by testing which keyword the
 * intent action contains, in order: link, callback, open_count, no_action, launch_app. Each branch
 * strips a fixed prefix plus the keyword to get the remaining action id and passes it to
 * RichPushComponentUtil.processAction. Most branches then cancel the notification unless the util
 * says to keep it. The callback branch also rebroadcasts its payload under a new action, and the
 * link and launch-app branches open an activity only below Android 12.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

internal class RichPushActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let { action ->
            when {
                // Branches are tested in order, so an action containing several keywords takes the
                // first match.
                action.contains("link") -> {
                    setLinkAction(context, intent, action)
                }
                action.contains("callback") -> {
                    // Media callbacks keep the media prefix; every other callback is cut by the
                    // button prefix's length.
                    val callBackPrefix = if (action.contains("com.valvilio.tech.mobile.push.rich.media_action"))
                        "com.valvilio.tech.mobile.push.rich.media_action"
                    else "com.valvilio.tech.mobile.push.rich.button_01_action"
                    // For the button prefix followed by "callbackbuy", this yields "buy".
                    val callbackAction = stripPrefix(
                        action,
                        "${callBackPrefix}callback"
                    )
                    // Media callbacks never cancel the notification; button callbacks cancel it
                    // unless kept, using the action with every "callback" removed as the id.
                    if (!action.contains("com.valvilio.tech.mobile.push.rich.media_action")
                        && !RichPushComponentUtil.shouldKeepNotification(context, action)) {
                        RichPushComponentUtil.cancelNotification(context, action.replace("callback", ""))
                    }
                    RichPushComponentUtil.processAction(context, intent, callbackAction)
                    // The payload is read from the extra keyed by the full incoming action.
                    val content = intent.getStringExtra(action)
                    // Everything before the first "callback", so in the example above the new
                    // action is the button prefix followed by "buy", with the payload stored under
                    // that same key.
                    val callbackName = action.substring(0, action.indexOf("callback"))
                    val intentAction = "$callbackName$callbackAction"
                    Intent(intentAction).apply {
                        putExtra(intentAction, content)
                        context.sendBroadcast(this)
                    }
                }
                action.contains("open_count") -> {
                    // Open counts use only the media prefix and never cancel the notification.
                    val openCountAction = stripPrefix(
                        action,
                        "com.valvilio.tech.mobile.push.rich.media_actionopen_count"
                    )
                    RichPushComponentUtil.processAction(context, intent, openCountAction)
                }
                action.contains("no_action") -> {
                    // No-action events use only the button prefix.
                    val noActionAction = stripPrefix(
                        action,
                        "com.valvilio.tech.mobile.push.rich.button_01_actionno_action"
                    )
                    if (!RichPushComponentUtil.shouldKeepNotification(context, action)) {
                        RichPushComponentUtil.cancelNotification(context, action.replace("no_action", ""))
                    }
                    RichPushComponentUtil.processAction(context, intent, noActionAction)
                }
                action.contains("launch_app") -> {
                    setLaunchAppAction(context, intent, action)
                }
            }
        }
    }

    private fun setLinkAction(context: Context, intent: Intent, action: String) {
        // From Android 12 on, this method does nothing at all, not even processAction or
        // cancelling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            intent.getStringExtra("${action}uri")?.let { stringExtra ->
                val appLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(stringExtra))
                appLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(appLinkIntent)
                // Closes the notification shade after starting the link's activity.
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
            val prefix =
                if (action.contains("com.valvilio.tech.mobile.push.rich.media_action")) "com.valvilio.tech.mobile.push.rich.media_action"
            else "com.valvilio.tech.mobile.push.rich.button_01_action"
            val linkAction = stripPrefix(action, "${prefix}link")
            RichPushComponentUtil.processAction(context, intent, linkAction)
            if (!RichPushComponentUtil.shouldKeepNotification(context, action)) {
                RichPushComponentUtil.cancelNotification(context, action.replace("link", ""))
            }
        }
    }

    private fun setLaunchAppAction(context: Context, intent: Intent, action: String) {
        val prefix =
            if (action.contains("com.valvilio.tech.mobile.push.rich.media_action")) "com.valvilio.tech.mobile.push.rich.media_action"
            else "com.valvilio.tech.mobile.push.rich.button_01_action"
        val launchAppAction = stripPrefix(
            action,
            "${prefix}launch_app"
        )
        // Unlike links, processAction runs on every version; only the activity start and the
        // result intent are limited to below Android 12.
        RichPushComponentUtil.processAction(context, intent, launchAppAction)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(
                context.packageName
            )
            // Without a launch intent no activity starts, but the shade is still closed and the
            // result intent still sent.
            launchIntent?.let { safeIntent ->
                val intentForApp = Intent(safeIntent).apply {
                    putExtra("launch_app", launchAppAction)
                    // CLEAR_TOP with SINGLE_TOP brings an already running launcher activity to the
                    // top and hands it this intent instead of stacking a new instance.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // trampoline - manually open the app
                context.startActivity(intentForApp)
            }
            // close notification tray
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            val resultIntent = RichPushComponentUtil.createResultIntent(launchAppAction)
            RichPushComponentUtil.sendResultIntent(context, resultIntent)
        }
    }

    companion object {
        private fun stripPrefix(input: String, prefix: String): String {
            // Removes prefix.length characters without comparing them, so the result depends only
            // on the prefix's length.
            return input.substring(prefix.length)
        }
    }
}
