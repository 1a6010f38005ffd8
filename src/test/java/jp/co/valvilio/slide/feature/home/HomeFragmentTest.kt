package jp.co.valvilio.slide.feature.home

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.platform.ComposeView
import java.time.Duration
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The home feed: the launcher MainActivity holds HomeFragment in its layout, and the fragment shows its feed. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    @Test
    fun mainActivityShowsTheHomeFeed() {
        ShadowChoreographer.setPaused(true)
        // a device has an ANDROID_ID (the analytics device id); Robolectric's settings start without one
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Application>().contentResolver,
            Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.home_fragment)
        assertTrue(fragment is HomeFragment)
        assertTrue(fragment!!.isResumed)
        assertNotNull(fragment.requireView().findViewById<ComposeView>(R.id.compose_view))
    }
}
