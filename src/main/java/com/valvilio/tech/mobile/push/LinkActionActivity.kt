/*
 * Opens the link carried by a rich push intent in a viewer, records the tapped action, and closes
 * itself as soon as it resumes.
 */
package com.valvilio.tech.mobile.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Redirects to the link for the rich push notification.
 */
internal class LinkActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.action?.let { action ->
            if (action.contains("link_action")) {
                val link = intent.getStringExtra(
                    "link_actionuri"
                )
                // The URI comes from the link_actionuri extra. NEW_TASK lets the viewer start in
                // its own task.
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(webIntent)
                intent.apply {
                    val actionId = getStringExtra(
                        "link_action"
                    )
                    val notificationId = getIntExtra(
                        "link_actionnotification_id",
                        0
                    )
                    actionId?.let {
                        // The processed check uses the bare action id, while processAction
                        // receives it with the notification id appended. For example, action id
                        // btn and notification 7 give btn7, and a missing notification id gives a
                        // 0 suffix.
                        if (!RichPushComponentUtil.isActionProcessed(this@LinkActionActivity, it)) {
                            RichPushComponentUtil.processAction(
                                this@LinkActionActivity,
                                "$it$notificationId"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishing on the first resume keeps this activity from staying open once the link has
        // been handed off.
        finish()
    }
}
