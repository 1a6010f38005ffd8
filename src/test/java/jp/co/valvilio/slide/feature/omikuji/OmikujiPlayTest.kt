package jp.co.valvilio.slide.feature.omikuji

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.adcolony.sdk.AdColonyInterstitial
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeAmount
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.composeNodes
import jp.co.valvilio.slide.testing.composeTexts
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.publishRemoteConfig
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer
import servers.mediation.AdfurikunAdServer

/**
 * The omikuji play path from the home screen: start, the shake game (its page reports the end through the FuriFuri
 * interface), the rewarded video on the Adfurikun stand-in, then the result of the API stand-in's draw.
 */
@RunWith(RobolectricTestRunner::class)
class OmikujiPlayTest {
    private val app get() = FeatureHost.app as SlideApp
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()
    private val ads = AdfurikunAdServer(mapOf("app-omikuji" to listOf("6002"))).start()

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        idServer.close(); api.close(); ads.stop()
    }

    private fun <T : View> find(v: View, cls: Class<T>): T? = if (cls.isInstance(v)) cls.cast(v) else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

    @Test
    fun homeToResultShowsTheDrawnPrize() {
        FeatureHost.device()
        online(app)
        PointUserLogin.logIn(idServer, api, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_USER_STATUS),
            SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_PLAY))
        // omikuji on, and the video screen's Adfurikun app id
        val holder = publishRemoteConfig("android_omikuji_config" to """{"enabled":true}""",
            "android_adfurikun_config" to """{"omikujiVideoScreen":"app-omikuji"}""")
        waitFor("omikuji on") { holder.useOmikujiFlow.value.takeIf { it } }
        val (_, sheet) = FeatureHost.showFromMain(OmikujiFragment(), "lucky_coin_dialog")
        val root = { sheet.requireView() }
        awaitText(root, "フリフリおみくじに挑戦！")
        AdfurikunSdk.apiBaseUrl = ads.baseUrl

        // the start button (an image, no text) stands beside the notes link
        fun hasText(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any(::hasText)
        val clickable = { n: SemanticsNode -> n.config.getOrNull(SemanticsActions.OnClick) != null }
        val notes = composeNodes(root()).first { clickable(it) && hasText(it) &&
            it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "注意事項" } == true } }
        notes.parent!!.children.first { clickable(it) && !hasText(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitText(root, "Let's フリフリ！")

        // the game page reports ten shakes
        val web = waitFor("the game page") { find(root(), WebView::class.java) }
        (shadowOf(web).getJavascriptInterface("FuriFuri") as OmikujiGameViewModel).gameFinish()
        awaitText(root, "動画を見る")
        // the ad loads on the stand-in; the button plays it once ready, and its end draws on the API stand-in
        val end = System.currentTimeMillis() + 10_000
        var drawn: OmikujiStatusData? = null
        while (drawn == null) {
            check(System.currentTimeMillis() < end) { "no draw; on screen: ${composeTexts(root())}" }
            if ("動画を見る" in composeTexts(root())) clickText(root(), "動画を見る")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdColonyInterstitial.PLACEHOLDER_MILLIS + 100))
            drawn = runBlocking { sheet.viewModel.omikujiStatusData.firstOrNull() }?.takeIf { it.played }
            Thread.sleep(20)
        }
        // the result screen shows the drawn prize
        awaitText(root, if (drawn.prize == OmikujiPrize.Nothing) "残念、0ポイント…" else "おめでとうございます！\n${drawn.prize.toPrizeAmount()}ポイントGET！")
    }
}
