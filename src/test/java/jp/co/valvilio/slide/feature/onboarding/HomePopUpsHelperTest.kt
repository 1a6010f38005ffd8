package jp.co.valvilio.slide.feature.onboarding

import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.ui.PopupDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The home pop-up chain MainActivity runs once a login has completed: the geo pre-permission first, then the rest. */
@RunWith(RobolectricTestRunner::class)
class HomePopUpsHelperTest {
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun geoPrePermissionComesFirstAndItsDismissAsksForLocation() {
        ShadowChoreographer.setPaused(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val helper = activity.homePopUpsHelper

        assertFalse(helper.showHomePopUps(isCreate = true, hasCompletedLogin = false))
        assertTrue(helper.showHomePopUps(isCreate = true, hasCompletedLogin = true))
        // a second start while the chain runs is refused
        assertFalse(helper.showHomePopUps(isCreate = false, hasCompletedLogin = true))
        idle()

        val geo = activity.supportFragmentManager.findFragmentByTag("PopupDialog") as PopupDialog
        geo.dismiss()
        idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(HomePopUpsHelper.PopUp.GEO.key, false))
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // whatever the answer, the chain goes on; with no tutorial seen nothing else shows and it ends
        helper.onLocationPermissionResult()
        idle()
        assertTrue(HomePopUpsHelper.hasHomePopupFinished(activity))
    }
}
