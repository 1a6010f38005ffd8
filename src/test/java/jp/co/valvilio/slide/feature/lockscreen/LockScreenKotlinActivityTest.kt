package jp.co.valvilio.slide.feature.lockscreen

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import java.time.Duration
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
import org.robolectric.shadows.ShadowSystemClock

/** The lock-screen overlay as the receiver opens it: the ad card, the ad click, snooze, unlock, and maintenance closing it. */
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
            clicks = runBlocking { dao.getLimitedAds(1) }.count { it.adId == 42L && it.actionType == TrackingActionType.CLICK.actionTypeValue }
            Thread.sleep(20)
        }
        assertEquals(1, clicks)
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

    @Test
    fun swipingUpOnTheSwipeAreaUnlocksAndLeaves() {
        val activity = open()
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // one frame: MotionLayout moves its views when it draws
        fun frame() {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16))
            shadowOf(Looper.getMainLooper()).idle()
            decor.draw(canvas)
        }
        // a finger drags up from the swipe area's left part (clear of the centred texts and quick-launch row), 20 steps of 20px
        val area = IntArray(2).also(activity.binding.swipeArea::getLocationOnScreen)
        val x = area[0] + 20f
        val y = area[1] + activity.binding.swipeArea.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y - 20f * step, 0)
            decor.dispatchTouchEvent(event)
            event.recycle()
            frame()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 20)
        repeat(60) { frame() }
        assertEquals(R.id.unlock, activity.binding.motionLayout.currentState)
        assertTrue(activity.isFinishing)
    }
}
