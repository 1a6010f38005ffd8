package jp.co.valvilio.slide.feature.luckycoin

import android.view.View
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.SlideConfig.SlideUrl
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.tapAt
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/** A point user's daily check-in from the lucky-coin sheet: status from the API, a tap on GET, the got-coin screen, stored as today's stamp. */
@RunWith(RobolectricTestRunner::class)
class LuckyCoinCheckInTest {
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() { idServer.close(); api.close() }

    /** Two seconds for the app's other start-up status calls to be answered (or to fail). */
    private fun startUpCallsSettled() {
        val settled = System.currentTimeMillis() + 2_000
        waitFor("start-up calls") { Unit.takeIf { System.currentTimeMillis() > settled } }
    }

    @Test
    fun pointUserChecksInAndSeesTheGotCoinScreen() {
        FeatureHost.device()
        LuckyCoinTutorialHelper.markTutorialShown(null)
        PointUserLogin.logIn(idServer, api, SlideConfig.getVersionedUrl(SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT))
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")
        val get = sheet.requireView().findViewById<View>(R.id.btn_get)
        // the status (no coin yet today) offers the GET button
        waitFor("GET") { get.takeIf { it.visibility == View.VISIBLE } }
        // the app's other start-up status calls are answered first, so none lands after the check-in's answer
        startUpCallsSettled()
        shadowOf(main).clearNextStartedActivities()

        // a finger on the button's place in the sheet's window: the view on top there takes the tap
        tapAt(sheet.dialog!!.window!!.decorView, get)

        val next = waitFor("got-coin screen") {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LuckyCoinGotCoinActivity::class.java.name }
        }
        assertEquals(1, next.getIntExtra("EXTRA_COINS", -1))
        assertEquals(4, next.getIntExtra("COINS_REMAINING", -1))   // one held of five
        val screen = FeatureHost.start(LuckyCoinGotCoinActivity::class.java, next)
        assertEquals(screen.getString(R.string.lucky_coin_got_coin_title, 1), screen.titleView.text.toString())
        // the sheet keeps the coins the server now holds, stamped for today
        waitFor("stored coins") { sheet.coinPref.takeIf { it.isStampedToday } }
        assertEquals(1, sheet.coinPref.totalCoins)
        assertEquals(true, sheet.coinPref.isStampedToday)
    }

    /** A check-in that fails offline leaves GET able to check in again: with the connection back, the next tap is sent. */
    @Test
    fun getAfterAFailedCheckInChecksInAgain() {
        FeatureHost.device()
        LuckyCoinTutorialHelper.markTutorialShown(null)
        val statusUrl = SlideConfig.getVersionedUrl(SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT)
        PointUserLogin.logIn(idServer, api, statusUrl)
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")
        val get = sheet.requireView().findViewById<View>(R.id.btn_get)
        waitFor("GET") { get.takeIf { it.visibility == View.VISIBLE } }
        startUpCallsSettled()

        CdnHostMapping.hosts -= URL(statusUrl).host   // no connection: the check-in fails
        tapAt(sheet.dialog!!.window!!.decorView, get)
        val popUp = waitFor("offline pop-up") { main.supportFragmentManager.findFragmentByTag("PopupDialog") as PopupDialog? }
        CdnHostMapping.hosts += URL(statusUrl).host   // the connection is back
        awaitText({ popUp.requireView() }, main.getString(R.string.ok))
        clickText(popUp.requireView(), main.getString(R.string.ok))
        waitFor("status fetched again") { get.takeIf { it.visibility == View.VISIBLE && main.supportFragmentManager.findFragmentByTag("PopupDialog") == null } }
        shadowOf(main).clearNextStartedActivities()

        tapAt(sheet.dialog!!.window!!.decorView, get)
        waitFor("got-coin screen") {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LuckyCoinGotCoinActivity::class.java.name }
        }
    }

    /** Opened offline, the sheet shows the offline pop-up; each OK fetches the status anew, so the one pressed with the connection back shows it. */
    @Test
    fun okOnTheOfflinePopUpFetchesTheStatusAgain() {
        FeatureHost.device()
        LuckyCoinTutorialHelper.markTutorialShown(null)
        val statusHost = URL(SlideConfig.getVersionedUrl(SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT)).host
        PointUserLogin.logIn(idServer, api)
        CdnHostMapping.hosts -= statusHost   // no connection to the status API
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")
        val popUp = { main.supportFragmentManager.findFragmentByTag("PopupDialog") as PopupDialog? }
        val ok = { dialog: PopupDialog ->
            awaitText({ dialog.requireView() }, main.getString(R.string.ok))
            clickText(dialog.requireView(), main.getString(R.string.ok))
        }
        val first = waitFor("offline pop-up") { popUp() }
        ok(first)   // still offline: the status fails again
        val second = waitFor("second offline pop-up") { popUp()?.takeIf { it !== first } }
        // the app's other start-up status calls have failed by now, so none of them fetches the status once the connection is back
        startUpCallsSettled()
        val get = sheet.requireView().findViewById<View>(R.id.btn_get)
        assertEquals(View.INVISIBLE, get.visibility)

        CdnHostMapping.hosts += statusHost   // the connection is back
        ok(second)
        // the status the stand-in answers (no coin yet today) offers the GET button
        waitFor("status fetched again") { get.takeIf { it.visibility == View.VISIBLE } }
    }
}
