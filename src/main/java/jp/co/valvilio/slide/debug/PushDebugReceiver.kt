/*
 * Debug receiver that, on the silent-push action, fakes a remote message with a fixed payload and
 * hands it to the injected notification handler. Other actions are ignored.
 */
package jp.co.valvilio.slide.debug

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.common.push.NotificationDataHandler
import javax.inject.Inject

@AndroidEntryPoint
class PushDebugReceiver : Hilt_PushDebugReceiver() {

    @Inject
    lateinit var notificationDataHandler: NotificationDataHandler

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt's generated base class injects fields in super.onReceive, so this must run before
        // notificationDataHandler is touched.
        super.onReceive(context, intent)
        when (intent?.action) {
            "sps.debug.action.SILENT_PUSH" -> {
                val payload = mapOf(
                    "notificationType" to "1",
                    "rid" to "DEBUG"
                )
                notificationDataHandler.handleRemoteMessage(payload, null)
            }
        }
    }
}
