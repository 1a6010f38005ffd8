package jp.co.valvilio.slide.feature.lockscreen

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lock screen's background part: the boot broadcast, the foreground service and its screen-off receiver. */
@RunWith(RobolectricTestRunner::class)
class LockScreenServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Sends the boot broadcast through the manifest and returns the services started on it. */
    private fun boot(): List<String?> {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
    }

    @Test
    fun bootStartsTheForegroundServiceOnlyWhenTheLockScreenIsOn() {
        LockScreenSettingsPref(app).setLockscreen(false)
        assertFalse(LockScreenForegroundService::class.java.name in boot())

        LockScreenSettingsPref(app).setLockscreen(true)
        assertTrue(LockScreenForegroundService::class.java.name in boot())
    }

    @Test
    fun bootSoonAfterTheLockScreenClosedStillStartsTheForegroundService() {
        LockScreenSettingsPref(app).apply { setLockscreen(true); setLockscreenDelay(15 * 60_000L); setCloseTime(System.currentTimeMillis()) }
        assertTrue(LockScreenForegroundService::class.java.name in boot())
    }

    @Test
    fun serviceGoesForegroundAndListensForScreenOff() {
        val service = Robolectric.buildService(LockScreenForegroundService::class.java).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is LockScreenReceiver && it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    @Test
    fun screenOnSoonAfterScreenOffCancelsThePendingCheck() {
        LockScreenSettingsPref(app).setLockscreen(true)
        val receiver = LockScreenReceiver()
        receiver.onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
        assertTrue(receiver.handler.hasCallbacks(receiver.networkCheckTask))
        receiver.onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertFalse(receiver.handler.hasCallbacks(receiver.networkCheckTask))
    }
}
