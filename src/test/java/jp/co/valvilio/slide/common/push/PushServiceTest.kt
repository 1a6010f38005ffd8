package jp.co.valvilio.slide.common.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A push message as the manifest's messaging service receives it, through NotificationDataHandler:
 * type 1 restarts the lock screen, type 2 posts a notification that opens MainActivity, type 3
 * opens the rich notification screen with the message's texts.
 */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(PushService::class.java).create().get()
        val bundle = Bundle().apply {
            putString("google.delivered_priority", "high")
            data.forEach { (k, v) -> putString(k, v) }
        }
        service.onMessageReceived(RemoteMessage(bundle))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun silentTypeRestartsTheActiveLockScreen() {
        app.getSharedPreferences("jp.co.valvilio.slide.lockscreen_state", Context.MODE_PRIVATE)
            .edit().putBoolean("activeLockscreen", true).commit()
        receive("notificationType" to "1")
        assertEquals(LockScreenForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun notificationTypePostsANotificationThatOpensMainActivity() {
        receive("notificationType" to "2", "action" to "1", "rid" to "r-7", "title" to "Sale", "message" to "Today only")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val notification = manager.allNotifications.single()
        assertEquals("Sale", shadowOf(notification).contentTitle)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun richTypeOpensTheRichScreenWithTheMessage() {
        receive("notificationType" to "3", "title" to "Rich title", "message" to "Rich body", "viewType" to "1")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotificationRichActivity::class.java.name, started.component!!.className)
        // Android creates the manifest's providers at process start (Picasso.get() reads its context)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "jp.co.valvilio.slide.com.squareup.picasso")
        val screen = Robolectric.buildActivity(NotificationRichActivity::class.java, started).setup().get()
        assertEquals("Rich title", screen.findViewById<TextView>(R.id.detail_title).text.toString())
        assertEquals("Rich body", screen.findViewById<TextView>(R.id.detail_text).text.toString())
    }

    @Test
    fun richTypeWithAnEmptyViewTypeStillOpensTheRichScreen() {
        receive("notificationType" to "3", "title" to "Rich title", "message" to "Rich body", "viewType" to "")
        assertEquals(NotificationRichActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
