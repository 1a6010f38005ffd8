package jp.co.valvilio.slide.feature

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * What a device gives the feature screens (an ANDROID_ID, an AndroidKeyStore), and a bounded main-looper run:
 * their Compose screens hold endless animations, so frames are paused and advanced by a fixed time.
 */
object FeatureHost {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun device() {
        r10.one.auth.FakeAndroidKeyStoreSpi.install()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ShadowChoreographer.setPaused(true)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** MainActivity's navigateTo shows its bottom sheets with these tags. */
    fun <T : DialogFragment> showFromMain(fragment: T, tag: String): Pair<MainActivity, T> {
        val main = start(MainActivity::class.java)
        fragment.show(main.supportFragmentManager, tag)
        idle()
        return main to fragment
    }
}
