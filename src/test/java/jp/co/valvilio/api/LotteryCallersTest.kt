package jp.co.valvilio.api

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryServiceNetwork_MembersInjector
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork_MembersInjector
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoServiceNetwork_MembersInjector
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiApiDataSource
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiRepositoryImpl
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.composeTexts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The lucky-coin video reward, lottery and history through CoinApiCenter as the video guidance, challenge and history
 * screens call it, and the omikuji draw and history through the omikuji repository and history view model, on the
 * signed-in member's queue against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryCallersTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val api = StandInApi(token = "tok-lottery")

    @After
    fun tearDown() = api.close()

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    @Test
    fun theVideosCoinAndTheTutorialDrawAreWhatTheHistoryScreenLists() {
        val coins = CoinApiCenter().apply {
            videoService = LuckyCoinVideoServiceNetwork().also { LuckyCoinVideoServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
            lotteryService = LuckyCoinLotteryServiceNetwork().also { LuckyCoinLotteryServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
            historyService = LuckyCoinHistoryServiceNetwork().also { LuckyCoinHistoryServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
        }
        // the video played to its end (LuckyCoinVideoGuidanceActivity)
        var video: SlideLuckyCoinVideoResponse? = null
        coins.videoService.fetchLuckyCoinVideo().setResponseListener { video = it }.start()
        assertEquals(1, waitFor("the video's coin") { video }.holdingCoins)

        // a card drawn (LuckyCoinChallengeActivity): a full draw needs more coins, the tutorial's draw is free
        fun draw(tutorial: Boolean): Any {
            var outcome: Any? = null
            coins.drawLottery({ response: SlideLuckyCoinLotteryResponse -> outcome = response }, { error: Exception -> outcome = error }, tutorial)
            return waitFor("the draw") { outcome }
        }
        assertTrue((draw(tutorial = false) as Exception).message!!.contains("not_enough_coins"))
        val tutorialDraw = draw(tutorial = true) as SlideLuckyCoinLotteryResponse
        assertEquals(1, tutorialDraw.holdingCoins)

        // the history screen asks on start
        val history = Robolectric.buildActivity(LuckyCoinHistoryActivity::class.java).create()
        LuckyCoinHistoryActivity::class.java.getDeclaredField("coinApiCenter").apply { isAccessible = true }.set(history.get(), coins)
        validatedNetwork(app)
        history.start()
        val items = waitFor("the history") { history.get().adapter.items.takeIf { it.isNotEmpty() } }
        assertEquals(tutorialDraw.rank, items.single().rank)
    }

    /** The history request refused (the member's token revoked): the server-error pop-up's OK finishes the history screen. */
    @Test
    fun theHistorysServerErrorPopupFinishesTheScreenOnOk() {
        val coins = CoinApiCenter().apply {
            historyService = LuckyCoinHistoryServiceNetwork().also { LuckyCoinHistoryServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
        }
        api.server.revoke("tok-lottery")
        val history = Robolectric.buildActivity(LuckyCoinHistoryActivity::class.java).create()
        LuckyCoinHistoryActivity::class.java.getDeclaredField("coinApiCenter").apply { isAccessible = true }.set(history.get(), coins)
        validatedNetwork(app)
        history.start().resume()
        val ok = app.getString(R.string.ok)
        val popup = waitFor("the server-error pop-up") {
            (history.get().supportFragmentManager.findFragmentByTag("PopupDialog") as PopupDialog?)?.takeIf { it.view != null && ok in composeTexts(it.requireView()) }
        }
        clickText(popup.requireView(), ok)
        waitFor("the screen finished") { history.get().isFinishing.takeIf { it } }
    }

    @Test
    fun theDaysOmikujiDrawIsKeptAndListedInItsHistory() {
        val repository = OmikujiRepositoryImpl(app, OmikujiApiDataSource(api.queue))
        // the draw after the video (OmikujiVideoViewModel)
        api.background { runBlocking { repository.syncStatus() } }
        val drawn = api.background { runBlocking { repository.omikujiStatusData.first() } }
        assertTrue(drawn.played)
        // one draw a day: a second one is refused and the first stays
        assertTrue(runCatching { api.background { runBlocking { repository.syncStatus() } } }.isFailure)
        assertEquals(drawn, api.background { runBlocking { repository.omikujiStatusData.first() } })

        // the history screen's view model loads the member's history when it opens
        val history = OmikujiHistoryViewModel(repository)
        val listed = api.background { runBlocking { history.omikujiHistory.first { it.isNotEmpty() } } }.single()
        assertEquals(drawn.prize, listed.prize)
        // the server's time, not the local fallback (the server writes whole seconds)
        assertEquals(0L, listed.timestamp % 1000)
    }

    /** The history request refused (the member's token revoked) before the history screen collects: the screen still gets the server error. */
    @Test
    fun theOmikujiHistorysServerErrorReachesTheScreenThatCollectsAfterIt() {
        api.server.revoke("tok-lottery")
        val history = OmikujiHistoryViewModel(OmikujiRepositoryImpl(app, OmikujiApiDataSource(api.queue)))
        // the refused request ends before the screen's first frame starts collecting
        val start = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < start) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        var errors = 0
        history.viewModelScope.launch { history.serverError.collect { errors++ } }
        assertEquals(1, waitFor("the server error") { errors.takeIf { it > 0 } })
    }
}
