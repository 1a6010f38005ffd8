package jp.co.valvilio.slide.geo

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.Geofence
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.push.NotificationDataHandler
import jp.co.valvilio.slide.debug.singleton
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A geofence transition as Play services delivers it to the manifest's receiver (the PendingIntent LocationHelper
 * registers): the receiver joins the SlideApp graph on its first broadcast and hands each triggering geofence to the
 * app's NotificationDataHandler, which logs it as a push.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun transition(type: Int, vararg ids: String): Intent {
        val list = ArrayList(ids.map { id ->
            val fence = Geofence.Builder().setRequestId(id).setCircularRegion(35.68, 139.76, 200f)
                .setTransitionTypes(type).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
            Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        })
        return Intent(app, GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", type)
            .putExtra("com.google.android.location.intent.extra.geofence_list", list)
    }

    private fun pushStats() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { "Push_Stats" in it.msg }

    @Test
    fun anEnteredGeofenceReachesTheAppsNotificationHandler() {
        val before = pushStats()
        val receiver = GeofenceBroadcastReceiver()
        receiver.onReceive(app, transition(Geofence.GEOFENCE_TRANSITION_ENTER, "station-7", "station-8"))

        assertSame(singleton<NotificationDataHandler>(app, "notificationDataHandlerProvider"), receiver.notificationDataHandler)
        val deadline = System.currentTimeMillis() + 10_000
        while (pushStats() < before + 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(pushStats() == before + 2)
    }
}
