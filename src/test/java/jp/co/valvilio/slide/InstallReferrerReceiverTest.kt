package jp.co.valvilio.slide

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manifest's INSTALL_REFERRER receiver stores the referrer in the app's state prefs (AppPref). */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerReceiverTest {
    @Test
    fun referrerBroadcastIsStored() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.packageName)
                .putExtra("referrer", "utm_source=shop&utm_campaign=spring")
        )
        shadowOf(Looper.getMainLooper()).idle()

        val prefs = context.getSharedPreferences("jp.co.valvilio.slide.app_state", Context.MODE_PRIVATE)
        assertEquals("utm_source=shop&utm_campaign=spring", prefs.getString("InstallReferrer", null))
    }

    @Test
    fun broadcastWithoutExtrasStoresNoReferrer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val prefs = context.getSharedPreferences("jp.co.valvilio.slide.app_state", Context.MODE_PRIVATE)
        assertEquals(null, prefs.getString("InstallReferrer", null))
    }
}
