/*
 * Watches activity creation for intents that a rich push notification launched. It works out the
 * notification id from the intent action, reports an open count through RichPushComponentUtil, and
 * dismisses the notification for non-default actions. The callbacks do work only on create and on
 * resume; on each resume they ask PushManager to sync opt-in state.
 */
package com.valvilio.tech.mobile.push

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Reports open counts for rich push notification.
 */
internal class ActivityLifecycleObserver {

    /**
     * These are matched as substrings of the intent action. An action containing both
     * banner_containerlaunch_app and default takes the banner branch, because that branch is
     * tested first.
     */
    companion object {
        private const val MAIN = "MAIN"
        private const val LAUNCH_APP = "launch_app"
        private const val BANNER_CONTAINER_LAUNCH_APP = "banner_containerlaunch_app"
        private const val NOTIFICATION_ID = "notification_id"
        private const val DEFAULT_RICHPUSH = "default"
    }

    internal val lifecycleObserver = LifecycleObserver()

    internal class LifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activity.intent.let { intent ->
                intent.action?.let { action ->
                    if (action.contains(MAIN) or !action.contains(LAUNCH_APP)) {
                        return
                    } else {
                        var notificationId: String? = null
                        if (action.contains(BANNER_CONTAINER_LAUNCH_APP)) {
                            // The extra key is the whole action with notification_id appended, so
                            // for an action A the key is Anotification_id. The value is null if
                            // that extra is absent.
                            notificationId = intent.getStringExtra(
                                "${action}${NOTIFICATION_ID}"
                            )
                        } else if (action.contains(DEFAULT_RICHPUSH)) {
                            // The notification id follows the first 17 characters of the action.
                            notificationId =
                                action.substring(17)
                        } else {
                            // The id is whatever follows the prefix plus launch_app, e.g.
                            // "com.valvilio.tech.mobile.push.rich.button_01_actionlaunch_app42"
                            // gives "42".
                            notificationId = action.substring(
                                "${
                                    if (action.contains(
                                            "com.valvilio.tech.mobile.push.rich.media_action"
                                        )
                                    ) {
                                        "com.valvilio.tech.mobile.push.rich.media_action"
                                    } else {
                                        "com.valvilio.tech.mobile.push.rich.button_01_action"
                                    }
                                }${LAUNCH_APP}".length
                            )
                        }
                        // This is reached from every branch, even when notificationId is still
                        // null because of a missing extra.
                        RichPushComponentUtil.reportOpenCount(
                            activity,
                            intent, notificationId
                        )
                        // Default rich push actions are reported but not dismissed here. Other
                        // actions are dismissed only when an id was found.
                        if (!action.contains(DEFAULT_RICHPUSH)) {
                            if (notificationId != null) {
                                RichPushComponentUtil.dismissNotification(
                                    activity,
                                    RichPushComponentUtil.parseNotificationId(notificationId)
                                )
                            }
                        }
                    }
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // This runs on each onActivityResumed call, so opt-in state is synced every time an
            // observed activity comes to the foreground.
            PushManager.getInstance().syncOptInOptOut2()
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(
            activity: Activity,
            state: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
