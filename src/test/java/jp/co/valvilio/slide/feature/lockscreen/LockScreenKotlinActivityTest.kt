package jp.co.valvilio.slide.feature.lockscreen

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.webview.view.WebViewActivity3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lock-screen overlay as the receiver opens it: the ad card, the ad click, snooze and unlock. */
@RunWith(RobolectricTestRunner::class)
class LockScreenKotlinActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val ad = SlideAdModel(
        adId = 42L,
        adDetail = SlideAdDetailModel(adType = AdType.PARTNER, fillerTitle = "[PR] Spring sale", landingPageUrl = "https://shop.example/item"),
    )

    private fun open(): LockScreenKotlinActivity {
        // Android creates the manifest's providers at process start; Picasso takes its context from its own
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        val activity = Robolectric.buildActivity(LockScreenKotlinActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun adCardShowsTheTitleWithoutThePrMarkAndAClickOpensTheLandingPage() {
        val activity = open()
        LockScreenKotlinActivity.onAdListReceived(activity, listOf(ad))
        activity.bindAd(listOf(ad))
        assertEquals(" Spring sale", activity.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.ls_swipe_open_text), activity.binding.swipeText.text.toString())

        activity.handleAdClick()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val landing = started.single { it.component?.className == WebViewActivity3::class.java.name }
        assertTrue(landing.getBooleanExtra("FROM_LOCKSCREEN", false))
    }

    @Test
    fun snoozeQuietsTheLockScreenForThirtyMinutesAndCloses() {
        LockScreenSettingsPref(app).setShowSnoozeDialog(false)
        val activity = open()
        LockScreenKotlinActivity.handleAction(activity, Action.SNOOZE)
        assertEquals(30 * 60_000L, LockScreenSettingsPref(app).snoozeTime)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unlockRecordsTheCloseTimeAndLeaves() {
        val activity = open()
        val before = System.currentTimeMillis()
        activity.closeApp("CLOSE_LS_SWIPE")
        assertTrue(LockScreenSettingsPref(app).closeTime >= before)
        assertTrue(activity.isFinishing)
    }
}
