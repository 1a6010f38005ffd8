package com.valvilio.tech.mobile.push

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider
import com.valvilio.tech.mobile.push.model.NotificationChannelParam
import java.net.CookieHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.analytics.RatCollectorServer

/** The app's messaging service is a PnpChannelMessagingService like this one. */
class RecordingMessagingService : PnpChannelMessagingService() {
    override fun onPendingIntentReady(message: RemoteMessage, pendingIntent: PendingIntent) {
        ready.add(pendingIntent)
    }

    companion object {
        val ready = mutableListOf<PendingIntent>()
    }
}

/**
 * Push messages as FCM hands them to the SDK's messaging service, and the notification's taps as
 * Android hands them to the SDK's activity and receivers.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val richTemplate = JSONObject()
        .put("banner", JSONObject().put("id", "banner_01")
            .put("text_01", JSONObject().put("content", "Sale"))
            .put("text_02", JSONObject().put("content", "50% off")))
        .put("extended", JSONObject().put("id", "extended_01")
            .put("text_01", JSONObject().put("content", "Sale"))
            .put("button_01", JSONObject().put("label", "Coupon").put("visible", true)
                .put("action", JSONObject().put("type", "callback").put("value", "coupon-7"))))
        .toString()

    @Before
    fun reset() {
        RecordingMessagingService.ready.clear()
    }

    private fun receive(vararg data: Pair<String, String>) {
        val extras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        Robolectric.buildService(RecordingMessagingService::class.java, Intent().putExtras(extras))
            .create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(): List<Notification> = shadowOf(notifications).allNotifications

    private fun <T> sdkClass(name: String): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return Class.forName("com.valvilio.tech.mobile.push.$name") as Class<T>
    }

    private fun receiver(name: String) = sdkClass<BroadcastReceiver>(name).getDeclaredConstructor().newInstance()

    private fun showRich(): Int {
        receive("_rich_template" to richTemplate, "rid" to "r-1")
        return shadowOf(notifications).activeNotifications.single().id
    }

    @Test
    fun richTemplateIsShownAsBannerAndExtendedViews() {
        receive("_rich_template" to richTemplate, "rid" to "r-1")

        val notification = shown().single()
        assertEquals(R.layout.push_template_banner_01, notification.contentView.layoutId)
        assertEquals(R.layout.push_template_extended_01_v_12, notification.bigContentView.layoutId)
        assertEquals("FallbackChannelId", notification.channelId)
        assertEquals(1, RecordingMessagingService.ready.size)
    }

    @Test
    fun templateWithoutItsLayoutsIsShownAsAPlainNotificationOfItsTexts() {
        val template = JSONObject().put("banner", JSONObject().put("id", "unknown")
            .put("text_01", JSONObject().put("content", "Title"))
            .put("text_02", JSONObject().put("content", "Body"))).toString()
        receive("_rich_template" to template)

        val notification = shown().single()
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNull(notification.bigContentView)
    }

    @Test
    fun channelBypassesDndAsItsParamSays() {
        val channels = sdkClass<Any>("PnpNotificationChannel").getConstructor(Context::class.java).newInstance(context)
        channels.javaClass.getMethod("createChannel", NotificationChannelParam::class.java).invoke(channels,
            NotificationChannelParam("promo", "Promo", 4, false, false, false, 0, true, "", null))
        assertTrue(notifications.getNotificationChannel("promo").canBypassDnd())
    }

    @Test
    fun plainMessageIsHandedToTheAppWithAnIntentThatOpensIt() {
        receive("title" to "Hi", "message" to "Hello")

        assertTrue(shown().isEmpty())
        val intent = shadowOf(RecordingMessagingService.ready.single()).savedIntent
        assertTrue(intent.action!!.startsWith("defaultlaunch_app"))
        assertEquals("Hello", intent.getStringExtra("message"))
        assertEquals(context.packageName, intent.`package`)
    }

    @Test
    fun silentUninstallTrackingAndRepeatedCollapseKeyMessagesShowNothing() {
        receive("title" to "Hi", "silent_push" to "true")
        receive("title" to "Hi", "_pnp_reserved" to "{\"_uninstall_tracking_push\":1}")
        assertTrue(RecordingMessagingService.ready.isEmpty())

        receive("title" to "Hi", "collapse_key" to "sale")
        receive("title" to "Hi again", "collapse_key" to "sale")
        assertEquals(1, RecordingMessagingService.ready.size)
        assertTrue(shown().isEmpty())
    }

    @Test
    fun buttonCallbackIsBroadcastToTheAppAndClosesTheNotification() {
        val id = showRich()
        val action = "${RichPushNotification.BUTTON_01_ACTION}callback$id"

        receiver("RichPushActionsReceiver").onReceive(context, Intent(action).putExtra(action, "coupon-7"))

        val broadcast = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .single { it.action == "${RichPushNotification.BUTTON_01_ACTION}$id" }
        assertEquals("coupon-7", broadcast.getStringExtra(broadcast.action))
        assertTrue(shadowOf(notifications).activeNotifications.isEmpty())
    }

    @Test
    fun linkActionActivityOpensTheLinkAndCloses() {
        val intent = Intent("link_action")
            .putExtra("link_actionuri", "https://shop.example/sale")
            .putExtra("link_action", "${RichPushNotification.BUTTON_01_ACTION}link")
            .putExtra("link_actionnotification_id", 7)
        val activity = Robolectric.buildActivity(sdkClass<Activity>("LinkActionActivity"), intent).setup().get()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://shop.example/sale"), opened.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun darkModeChangeRendersTheNotificationAgain() {
        val id = showRich()
        val darkMode = receiver("DarkModeReceiver")

        darkMode.onReceive(context, Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        assertEquals("FallbackChannelId", shadowOf(notifications).getNotification(id).channelId)

        RuntimeEnvironment.setQualifiers("+night")
        darkMode.onReceive(context, Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        assertEquals("DarkModeChannelId", shadowOf(notifications).getNotification(id).channelId)
    }

    @Test
    fun deletedNotificationDropsItsButtonState() {
        val id = showRich()
        val buttonStatus = context.getSharedPreferences(context.packageName + ".push.button_status", Context.MODE_PRIVATE)
        assertTrue(buttonStatus.contains(id.toString()))

        RichPushAudioReceiver().onReceive(context, Intent("DeleteNotification$id"))

        assertFalse(buttonStatus.contains(id.toString()))
    }

    @Test
    fun openCountIsTrackedAsARatEvent() {
        CookieHandler.setDefault(null)
        RatCollectorServer().use { collector ->
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
                .metaData.putString("com.valvilio.tech.mobile.analytics.RATEndpoint", collector.url)
            Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java)
            val action = "extended_containeropen_count"

            receiver("OpenCountReceiver").onReceive(context, Intent(action)
                .putExtra(action, JSONObject().put("rid", "r-9").toString())
                .putExtra(action + "notification_id", "9"))

            val end = System.currentTimeMillis() + 20000
            var event: JSONObject? = null
            while (event == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                event = collector.events.firstOrNull { it.optString("etype") == "_rem_push_notify" }
                Thread.sleep(100)
            }
            assertNotNull(event)
            assertEquals("rid:r-9", event!!.getJSONObject("cp").getString("push_notify_value"))
        }
    }
}
