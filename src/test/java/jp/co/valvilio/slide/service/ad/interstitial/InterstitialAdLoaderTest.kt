package jp.co.valvilio.slide.service.ad.interstitial

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadGoogleInterstitialAdUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The graph's interstitial loaders on the stand-in ad SDKs: with the app's remote-config defaults no placement has a
 * Runa spot or GAM unit, so a load asks no network and shows nothing; a GAM request (as the loader makes it for a
 * configured unit) gets the SDK's no-fill, which the app logs as a request error and answers with no ad.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdLoaderTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("event $name ") }

    @Test
    fun withoutAConfiguredPlacementTheLoaderHasNoAd() {
        val loader = singleton<SpsInterstitialAdLoader>(app, "closeBtnAdLoaderProvider")
        assertNull(runBlocking { loader.load(app) })
        assertEquals(emptyList<String>(), events(SpsInterstitialAdTrackingKey.AD_REQUEST.value))
    }

    @Test
    fun aGamNoFillIsLoggedAsARequestErrorAndGivesNoAd() {
        val useCase = singleton<LoadGoogleInterstitialAdUseCase>(app, "loadGoogleInterstitialAdUseCaseProvider")
        // the SDK answers on the main looper
        val work = CompletableFuture.supplyAsync {
            runBlocking { useCase.loadGoogleInterstitialAd(app, "/1234/close_btn", true, false, false, 0) }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!work.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(work.get(1, TimeUnit.SECONDS))
        assertEquals(1, events(SpsInterstitialAdTrackingKey.AD_REQUEST.value).size)
        val error = events(SpsInterstitialAdTrackingKey.AD_REQUEST_ERROR.value).single()
        assertEquals(true, "gam-/1234/close_btn-${AdRequestError.NO_FILL.value}" in error)
    }
}
