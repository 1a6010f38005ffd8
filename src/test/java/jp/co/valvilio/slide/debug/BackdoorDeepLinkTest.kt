package jp.co.valvilio.slide.debug

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** `<scheme>://debug?action=..&key=..&value=..&verify=<TOTP>` through DeepLinkHandlerActivity into BackdoorHelper. */
@RunWith(RobolectricTestRunner::class)
class BackdoorDeepLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()
    private val secret = Base64.encodeToString("a test secret, 20 b".toByteArray(), Base64.NO_WRAP)

    @After
    fun restoreRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun open(verify: String?): DeepLinkHandlerActivity {
        val link = "slide-test://debug?action=mock&key=clientDataRepository&value=1" + (verify?.let { "&verify=$it" } ?: "")
        val activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun onlyACodeFromTheRemoteConfigSecretAppliesTheAction() {
        // the secret comes from remote config, as the code reads it (android_app_config.totpSecret)
        val holder = singleton<AppConfigHolder>(app, "appConfigHolderProvider")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_app_config" to """{"totpSecret":"$secret"}"""))
        holder.refreshAsync(0L)
        val deadline = System.currentTimeMillis() + 10_000
        while (holder.remoteConfig.appConfigs.totpSecret != secret && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(secret, holder.remoteConfig.appConfigs.totpSecret)
        val first = open(null)
        val mock = first.backdoorHelper.mockService
        // a missing code changed nothing and still ends on the main screen
        assertNull(mock.getStoredValue("clientDataRepository"))
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        open("00000")
        assertNull(mock.getStoredValue("clientDataRepository"))
        assertFalse(mock.isEnabled)

        val config = TimeBasedOneTimePasswordConfig(codeDigits = 5, timeStep = 60, timeStepUnit = TimeUnit.SECONDS, hmacAlgorithm = HmacAlgorithm.SHA1)
        val code = TimeBasedOneTimePasswordGenerator(Base64.decode(secret, 0), config).generate()
        open(code)
        assertEquals("1", mock.getStoredValue("clientDataRepository"))
        assertTrue(mock.isEnabled)
    }
}

