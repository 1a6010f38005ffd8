package jp.co.valvilio.slide.service.ad.reward

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The rewarded video as the lucky-coin video screen builds it from the graph (network strategy and ad params from the
 * app's remote-config defaults): the network prepares no ad, and the screen shows its error popup and logs the app's
 * movie error.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedVideoAdTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun errorEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event ${ErrorPopUpTrackEventKey.LUCKY_COIN_VIDEO_ERROR.key} ") }

    @Test
    fun aNetworkWithoutAnAdEndsInTheErrorPopup() {
        // the device is online (the screen asks for an ad only then)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val activity = Robolectric.buildActivity(LuckyCoinVideoGuidanceActivity::class.java).setup().get()
        // the ad network's host is out of reach here, so its load ends as a disconnect
        val disconnect = "{item_category=${MovieError.NETWORK_DISCONNECT.ordinal},"
        val deadline = System.currentTimeMillis() + 20_000
        while (errorEvents().none { disconnect in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(errorEvents().any { disconnect in it })
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PopupDialog"))
    }
}
