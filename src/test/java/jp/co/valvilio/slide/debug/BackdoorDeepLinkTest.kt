package jp.co.valvilio.slide.debug

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.testing.publishRemoteConfig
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
        // a link reaches its handler once the home pop-up chain has run (its last pop-up shown)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(HomePopUpsHelper.PopUp.FLYER_TAB.key, true).commit()
        val link = "slide-test://debug?action=mock&key=clientDataRepository&value=1" + (verify?.let { "&verify=$it" } ?: "")
        val activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The secret comes from remote config, as the code reads it (android_app_config.totpSecret). */
    private fun configureSecret() {
        val holder = publishRemoteConfig("android_app_config" to """{"totpSecret":"$secret"}""")
        val deadline = System.currentTimeMillis() + 10_000
        while (holder.remoteConfig.appConfigs.totpSecret != secret && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(secret, holder.remoteConfig.appConfigs.totpSecret)
    }

    private fun code(stepsFromNow: Int = 0): String {
        val config = TimeBasedOneTimePasswordConfig(codeDigits = 5, timeStep = 60, timeStepUnit = TimeUnit.SECONDS, hmacAlgorithm = HmacAlgorithm.SHA1)
        return TimeBasedOneTimePasswordGenerator(Base64.decode(secret, 0), config).generate(System.currentTimeMillis() + stepsFromNow * 60_000L)
    }

    @Test
    fun onlyACodeFromTheRemoteConfigSecretAppliesTheAction() {
        configureSecret()
        val first = open(null)
        val mock = first.backdoorHelper.mockService
        // a missing code changed nothing and still ends on the main screen
        assertNull(mock.getStoredValue("clientDataRepository"))
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        open("00000")
        // a code of the secret from three minutes ago is outside the two-step window
        open(code(-3))
        assertNull(mock.getStoredValue("clientDataRepository"))
        assertFalse(mock.isEnabled)

        open(code())
        assertEquals("1", mock.getStoredValue("clientDataRepository"))
        assertTrue(mock.isEnabled)
    }

    /** key=mock switches mock mode by its strict boolean value; "null" clears a key; lp stores a decoded landing page. */
    @Test
    fun verifiedActionsFollowTheirKeysAndValues() {
        configureSecret()
        val helper = open(null).backdoorHelper
        helper.applyDebugAction("mock", "videoEngagementApi", "0", code(1))
        assertTrue(helper.mockService.isEnabled)
        helper.applyDebugAction("mock", "mock", "yes", code())
        assertFalse(helper.mockService.isEnabled)
        assertEquals("yes", helper.mockService.getStoredValue("mock"))
        helper.applyDebugAction("mock", "videoEngagementApi", "null", code(-2))
        assertNull(helper.mockService.getStoredValue("videoEngagementApi"))

        helper.applyDebugAction("lp", "search", "https%3A%2F%2Flp.example%2Fa%3Fb%3D1", code())
        assertEquals("https://lp.example/a?b=1", BackdoorHelper.getLandingPageUrl("search"))
    }
}
