package jp.co.valvilio.slide.feature.omikuji

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.publishRemoteConfig
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/** The omikuji sheet for a point user with omikuji on in remote config: the user's status from the lottery API leads from loading to home. */
@RunWith(RobolectricTestRunner::class)
class OmikujiStatusTest {
    private val app get() = FeatureHost.app as SlideApp
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        idServer.close(); api.close()
    }

    @Test
    fun statusFromTheApiLeadsToTheHomeScreen() {
        FeatureHost.device()
        online(app)
        PointUserLogin.logIn(idServer, api, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_USER_STATUS))
        val holder = publishRemoteConfig("android_omikuji_config" to """{"enabled":true}""")
        waitFor("omikuji on") { holder.useOmikujiFlow.value.takeIf { it } }

        val (_, sheet) = FeatureHost.showFromMain(OmikujiFragment(), "lucky_coin_dialog")

        // a new user today (tutorial, not played): the status is stored and the home screen shows
        awaitText({ sheet.requireView() }, "フリフリおみくじに挑戦！")
        val status = runBlocking { sheet.viewModel.omikujiStatusData.firstOrNull() }!!
        assertEquals(true, status.tutorial)
        assertEquals(false, status.played)
    }
}
