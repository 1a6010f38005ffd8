package jp.co.valvilio.slide.feature.lockscreen

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.testing.CdnHostMapping
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer

/**
 * The overlay's own ad load as it opens: the lock-screen filter makes the repository fetch the guest's lock ad
 * from the ad gateway (the stand-in), store it, and hand it to the overlay's ad observer and its card.
 */
@RunWith(RobolectricTestRunner::class)
class LockScreenAdLoadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ApiStandInServer()

    @After
    fun close() = server.close()

    @Test
    fun openingTheOverlayLoadsTheGuestLockAdFromTheGateway() {
        CdnHostMapping.install(server.port())
        CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_LOCK_GUEST)).host
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        val activity = Robolectric.buildActivity(LockScreenKotlinActivity::class.java).setup().get()

        val deadline = System.currentTimeMillis() + 20_000
        while (activity.binding.titleText.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val ad = BitmapBackdrop.instance.getQuickstartAds()[1]!!
        assertTrue(ad.adDetail.fillerTitle!!.startsWith("Lock card for guest"))
        assertEquals("https://ads.example/ads/lock/guest", ad.adDetail.landingPageUrl)
        assertEquals(ad.adId, activity.mAdBundle.getLong("ad_id_0"))
        // the same list reaches the overlay's card
        assertEquals(ad.adDetail.fillerTitle, activity.binding.titleText.text.toString())
    }
}
