package jp.co.valvilio.slide.feature.lockscreen

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import java.net.URL
import java.time.Duration
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.service.tracking.SendAdTrackingWorker
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.webview.view.WebViewActivity3
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSystemClock
import servers.api.ApiStandInServer

/** The lock-screen overlay as the receiver opens it: the ad card, the ad click and the card dragged open, snooze, unlock, and maintenance closing it. */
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
    fun adCardShowsTheTitleWithoutThePrMarkAndAClickIsLogged() {
        val activity = open()
        LockScreenKotlinActivity.onAdListReceived(activity, listOf(ad))
        activity.bindAd(listOf(ad))
        assertEquals(" Spring sale", activity.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.ls_swipe_open_text), activity.binding.swipeText.text.toString())

        // the click goes to the ad log that SendAdTrackingWorker uploads
        activity.handleAdClick()
        val dao = EntryPointAccessors.fromApplication(app, SendAdTrackingWorker.SendAdTrackingEntryPoint::class.java).getLoggingAdDao()
        val deadline = System.currentTimeMillis() + 10_000
        var clicks = 0
        while (clicks == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            clicks = runBlocking { dao.getLimitedAds(10) }.count { it.adId == 42L && it.actionType == TrackingActionType.CLICK.actionTypeValue }
            Thread.sleep(20)
        }
        assertEquals(1, clicks)
    }

    @Test
    fun anAdWithoutALandingPageCanBeClicked() {
        val activity = open()
        val plain = ad.copy(adDetail = ad.adDetail.copy(landingPageUrl = null))
        LockScreenKotlinActivity.onAdListReceived(activity, listOf(plain))
        activity.bindAd(listOf(plain))
        activity.handleAdClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSecondsSwitchInTheHeaderIsStored() {
        val activity = open()
        LockScreenKotlinActivity.handleAction(activity, Action.SHOW_SECONDS)
        assertTrue(LockScreenSettingsPref(app).prefs.getBoolean("lockscreenShowSeconds", false))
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
    fun maintenanceFoundByTheAppsCheckClosesTheOverlay() {
        val activity = open()
        assertFalse(activity.isFinishing)
        try {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("server_status" to """{"maintenance":true}"""))
            // the check MainActivity runs on start: it refreshes remote config and publishes the status in maintenance
            singleton<MaintenanceService>(app as SlideApp, "maintenanceServiceProvider").checkMaintenance(null)
            val deadline = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(activity.isFinishing)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    @Test
    fun unlockRecordsTheCloseTimeAndLeaves() {
        val activity = open()
        val before = System.currentTimeMillis()
        activity.closeApp("CLOSE_LS_SWIPE")
        assertTrue(LockScreenSettingsPref(app).closeTime >= before)
        assertTrue(activity.isFinishing)
    }

    /** A finger dragged from ([x], [y]) in 20 steps of ([dx], [dy]) px and lifted, then MotionLayout's frames until it rests. */
    private fun drag(activity: LockScreenKotlinActivity, x: Float, y: Float, dx: Float, dy: Float) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // one frame: MotionLayout moves its views when it draws
        fun frame() {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16))
            shadowOf(Looper.getMainLooper()).idle()
            decor.draw(canvas)
        }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step, y + dy * step, 0)
            decor.dispatchTouchEvent(event)
            event.recycle()
            frame()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 20)
        // MotionLayout animates the rest of the swipe on the real clock (System.nanoTime), so frames run while it is between states (-1), at most 10 s, then a few more
        val deadline = System.nanoTime() + 10_000_000_000
        while (activity.binding.motionLayout.currentState == -1 && System.nanoTime() < deadline) frame()
        repeat(20) { frame() }
    }

    @Test
    fun swipingUpOnTheSwipeAreaUnlocksAndLeaves() {
        val activity = open()
        // a finger drags up from the swipe area's left part (clear of the centred texts and quick-launch row)
        val area = IntArray(2).also(activity.binding.swipeArea::getLocationOnScreen)
        drag(activity, area[0] + 20f, area[1] + activity.binding.swipeArea.height / 2f, 0f, -20f)
        assertEquals(R.id.unlock, activity.binding.motionLayout.currentState)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [StackStartsRecorded::class])
    fun draggingTheShownCardRightOpensItsLandingPage() = ApiStandInServer().use { server ->
        CdnHostMapping.install(server.port())
        CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_LOCK_GUEST)).host
        val activity = open()
        // the guest's lock card shows once its image has come from the stand-in (the clock runs on: Picasso batches its results)
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.binding.adContainer.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, activity.binding.adContainer.visibility)
        assertEquals(R.id.start, activity.binding.motionLayout.currentState)
        val card = IntArray(2).also(activity.binding.adContainer::getLocationOnScreen)
        drag(activity, card[0] + 10f, card[1] + activity.binding.adContainer.height / 2f, 12f, 0f)
        assertEquals(R.id.open_ad, activity.binding.motionLayout.currentState)
        val web = generateSequence { shadowOf(app).nextStartedActivity }.single { it.component?.className == WebViewActivity3::class.java.name }
        assertEquals("https://ads.example/ads/lock/guest", web.getStringExtra("LpUrl"))
    }
}

/** Robolectric records no activities started as a stack (TaskStackBuilder, through execStartActivitiesAsUser): recorded here as started one by one. */
@Implements(Instrumentation::class)
class StackStartsRecorded : ShadowInstrumentation() {
    @Implementation
    fun execStartActivitiesAsUser(who: Context, thread: IBinder?, token: IBinder?, target: Activity?, intents: Array<Intent>, options: Bundle?, userId: Int): Int {
        intents.forEach { execStartActivity(who, thread, token, target, it, -1, options) }
        return 0
    }
}
