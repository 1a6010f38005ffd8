package jp.co.valvilio.slide.feature.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.net.URI
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.CdnHostMapping
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer

/**
 * Pull to refresh on the home feed (HomeFragment in the launcher MainActivity): pulling the list down below the top
 * bar asks the ad gateway (the API stand-in, through the test-only host mapping) for the day's list again.
 */
@RunWith(RobolectricTestRunner::class)
class HomePullToRefreshTest {
    private val server = ApiStandInServer()

    @After
    fun tearDown() = server.close()

    @Test
    fun pullToRefreshFetchesTheDaysAdsAgain() {
        CdnHostMapping.install(server.port())
        CdnHostMapping.hosts += URI(SlideConfig.getAdGatewayDomain()).host
        FeatureHost.device()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.home_fragment) as HomeFragment
        fun shown() = fragment.homeViewModel.adList.any { it.adDetail.landingPageUrl?.startsWith("https://ads.example/") == true }
        fun await(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }
        await("the day's ads") { shown() && !fragment.homeViewModel.refreshing }
        // the stored ads are dropped: the feed empties and only a new fetch brings the gateway's card back
        Thread { AppDataDatabase.getDatabaseInBackgroundThread(activity).appDataDao.let { dao -> AdFilterType.values().forEach(dao::deleteAdsByFilter) } }
            .apply { start(); join() }
        await("the emptied feed") { !shown() }

        // the user pulls the list down below the top bar
        val view = fragment.requireView()
        val x = view.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            val event = MotionEvent.obtain(start, start + 16L * step, action, x, 150f + 20f * step, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 20)
        await("the refreshed feed") { shown() }
    }
}
