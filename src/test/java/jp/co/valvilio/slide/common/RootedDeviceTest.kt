package jp.co.valvilio.slide.common

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserPref
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/**
 * A rooted verdict as the root check keeps it on the device (Play Integrity's verdict without
 * MEETS_DEVICE_INTEGRITY, stored by an earlier check): MainActivity's check re-applies it, the user
 * is logged out to guest, and the rooted notice's only button ends the app.
 */
@RunWith(RobolectricTestRunner::class)
class RootedDeviceTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    /** The check's own store (RootChecker.rootCheckerDataStore); a second store on its file is not allowed. */
    @Suppress("UNCHECKED_CAST")
    private fun rootCheckStore(): DataStore<Preferences> {
        val field = RootChecker::class.java.getDeclaredField("rootCheckerDataStore\$delegate").apply { isAccessible = true }
        return (field.get(app.rootChecker) as ReadOnlyProperty<Context, DataStore<Preferences>>).getValue(app, RootChecker::rootState)
    }

    @Test
    fun storedRootedVerdictLogsOutAndEndsTheApp() {
        runBlocking {
            rootCheckStore().edit {
                it[booleanPreferencesKey("rootedDeviceCheck")] = true
                it[booleanPreferencesKey("rootedDevice")] = true
            }
        }
        UserPref(app).setIdToken("id-token-1")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ShadowChoreographer.setPaused(true)

        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).setup()
        val deadline = System.currentTimeMillis() + 15_000
        while ((ShadowDialog.getLatestDialog() !is AlertDialog || UserPref(app).getIdToken() != null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertNull("logged out to guest", UserPref(app).getIdToken())
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        val close = notice.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("アプリを閉じる", close.text.toString())
        close.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
