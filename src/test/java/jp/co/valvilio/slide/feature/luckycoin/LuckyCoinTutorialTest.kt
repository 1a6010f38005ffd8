package jp.co.valvilio.slide.feature.luckycoin

import android.view.View
import com.google.gson.Gson
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleTutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/** A point user's first lucky-coin visit (no coin ever): the sheet hands the API's status to the rule tutorial, whose play button opens the lucky-coin home in tutorial mode. */
@RunWith(RobolectricTestRunner::class)
class LuckyCoinTutorialTest {
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() { idServer.close(); api.close() }

    @Test
    fun firstVisitOpensTheRuleTutorialWithTheStatus() {
        FeatureHost.device()
        PointUserLogin.logIn(idServer, api, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT))
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")

        val tutorial = waitFor("rule tutorial") {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LuckyCoinRuleTutorialActivity::class.java.name }
        }
        val status = Gson().fromJson(tutorial.getStringExtra("EXTRA_STATUS"), SlideLuckyCoinStatusResponse::class.java)
        assertEquals(0, status.cumulativeCoins)
        assertEquals(1, status.coinCanGetToday())
        waitFor("sheet closed") { if (sheet.dialog?.isShowing != true) true else null }

        val screen = FeatureHost.start(LuckyCoinRuleTutorialActivity::class.java, tutorial)
        screen.findViewById<View>(R.id.btn_play).performClick()
        assertTrue(screen.isFinishing)
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(LuckyCoinHomeActivity::class.java.name, home.component!!.className)
        assertTrue(LuckyCoinTutorialHelper.hasTutorialFlag(home))
        assertEquals(0, Gson().fromJson(home.getStringExtra("EXTRA_STATUS"), SlideLuckyCoinStatusResponse::class.java).cumulativeCoins)
        assertFalse(FeatureHost.start(LuckyCoinHomeActivity::class.java, home).isFinishing)
    }
}
