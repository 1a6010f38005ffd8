package jp.co.valvilio.slide.feature.omikuji

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.home.ui.Nav
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryFragment
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.composeNodes
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

@RunWith(RobolectricTestRunner::class)
class OmikujiFragmentTest {
    private val app get() = FeatureHost.app as SlideApp
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        idServer.close(); api.close()
    }

    /** With useOmikuji, MainActivity's lucky-coin tab shows this sheet under the same tag. */
    @Test
    fun bottomSheetShowsItsNavHost() {
        FeatureHost.device()
        val (_, sheet) = FeatureHost.showFromMain(OmikujiFragment(), "lucky_coin_dialog")
        assertTrue(sheet.isAdded)
        assertTrue(sheet.requireView() is androidx.compose.ui.platform.ComposeView)
    }

    /** The sheet's header icons (history, then close) through OmikujiFragmentAction, from the lucky-coin tab. */
    @Test
    fun historyOpensItsSheetAndCloseDismissesOnlyTheOmikujiSheet() {
        FeatureHost.device()
        online(app)
        PointUserLogin.logIn(idServer, api, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_USER_STATUS))
        val holder = publishRemoteConfig("android_omikuji_config" to """{"enabled":true}""")
        waitFor("omikuji on") { holder.useOmikujiFlow.value.takeIf { it } }
        val main = FeatureHost.start(MainActivity::class.java)
        main.navigateTo(Nav.LUCKY_COIN)
        FeatureHost.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("lucky_coin_dialog") as OmikujiFragment
        awaitText({ sheet.requireView() }, "フリフリおみくじに挑戦！")

        // the header row is drawn last: its two icons are the last clickable nodes
        val (history, close) = composeNodes(sheet.requireView()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.takeLast(2)
        history.config[SemanticsActions.OnClick].action!!.invoke()
        FeatureHost.idle()
        val historySheet = main.supportFragmentManager.findFragmentByTag("omikuji_history")
        assertTrue(historySheet is OmikujiHistoryFragment && historySheet.isAdded)
        // the history sheet's close icon (drawn last) closes it; the omikuji sheet stays
        awaitText({ historySheet!!.requireView() }, "ゲーム履歴")
        composeNodes(historySheet!!.requireView()).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        FeatureHost.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("omikuji_history"))
        assertTrue(sheet.isAdded)

        close.config[SemanticsActions.OnClick].action!!.invoke()
        FeatureHost.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("lucky_coin_dialog"))
        assertFalse(main.isFinishing)
    }

    /** Offline, the sheet's error dialog shows; its OK closes it and the sheet, not the main screen. */
    @Test
    fun okOnTheErrorDialogClosesItAndTheSheet() {
        FeatureHost.device()
        val (main, sheet) = FeatureHost.showFromMain(OmikujiFragment(), "lucky_coin_dialog")
        val error = main.supportFragmentManager.findFragmentByTag("PopupDialog") as PopupDialog
        awaitText({ error.requireView() }, app.getString(R.string.ok))
        clickText(error.requireView(), app.getString(R.string.ok))
        FeatureHost.idle()
        assertFalse(error.isAdded)
        assertFalse(sheet.isAdded)
        assertFalse(main.isFinishing)
    }
}
