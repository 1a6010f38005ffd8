package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.RunaActivity
import com.valvilio.android.ads.runa.internal.application.AppConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAd
import jp.co.valvilio.slide.testing.findWebView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import servers.runa.RunaAdServer

/** The Runa SDK as the app drives it: SlideApp's start and the interstitial use case; stand-in ad server. */
@RunWith(RobolectricTestRunner::class)
class RunaAppJobsTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server = RunaAdServer(setOf("1234")).start()
    private val defaultBaseUrl = AppConfig.baseUrl
    private val sdkInt = Build.VERSION.SDK_INT
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AppConfig.baseUrl = server.baseUrl
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AppConfig.baseUrl = defaultBaseUrl
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
        server.stop()
    }

    @Test
    fun slideAppStartsTheSdk() {
        // SlideApp.onCreate runs Runa.init on an IO coroutine; nothing else here calls it
        awaitOnMain("Runa.init") { runCatching { Env.data.packageName }.getOrNull() == app.packageName }
    }

    private fun loadInterstitial(spotId: String): SpsInterstitialAd? {
        val useCase = singleton<LoadRunaInterstitialAdUseCase>(app, "loadRunaInterstitialAdUseCaseProvider")
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val result = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { useCase.loadRunaInterstitialAd(activity, spotId) }
        awaitOnMain("the interstitial") { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun interstitialUseCaseLoadsTheAdAndShowsItInRunaActivity() {
        // the use case loads Runa interstitials on API 26..34 only: the device here is an API 34 one
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 34)

        awaitOnMain("Runa.init") { runCatching { Env.data.packageName }.getOrNull() == app.packageName }
        val ad = loadInterstitial("1234")!!
        ad.show(activity)

        assertTrue(ad.consumed)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RunaActivity::class.java.name, intent.component!!.className)
        val runa = Robolectric.buildActivity(RunaActivity::class.java, intent).setup().get()
        val content = runa.findViewById<ViewGroup>(android.R.id.content)
        awaitOnMain("the interstitial markup") { findWebView(content)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        assertTrue(shadowOf(findWebView(content)!!).lastLoadDataWithBaseURL.data.contains("Runa ad for spot 1234"))
    }

    @Test
    fun interstitialUseCaseGivesNoAdForAnUnfilledSpotOrOutsideItsApiLevels() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 34)
        assertNull(loadInterstitial("9999"))

        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        assertNull(loadInterstitial("1234"))
    }
}
