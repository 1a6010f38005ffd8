package jp.co.valvilio.slide.feature.mission

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_ext.js.RewardJsInterface
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import jp.co.valvilio.slide.service.rewardsdk.RakutenRewardHelper
import jp.co.valvilio.slide.testing.publishRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer

/**
 * The reward SDK as the app joins it: SlideApp's RakutenRewardHelper, and the app's RewardManager driven by the
 * remote config's mission settings, against the stand-in reward server. No content provider is set up by hand.
 */
@RunWith(RobolectricTestRunner::class)
class RewardManagerTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server = RewardStandInServer("app-key-1")
    private val rewardManager = singleton<RewardManager>(app, "rewardManagerProvider")
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        RakutenRewardConfig.customDomain = server.baseUrl
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RakutenRewardManager.bindRakutenRewardIn(host, host)
    }

    @After
    fun tearDown() {
        RakutenAuth.logout(null)
        RakutenRewardConfig.customDomain = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server.close()
    }

    /** Runs one of the manager's suspend calls off the main thread, running the main looper until it ends. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun suspending(block: suspend () -> Unit) {
        val job = GlobalScope.launch(Dispatchers.IO) { block() }
        awaitOnMain("the call") { job.isCompleted }
    }

    /** The mission settings come from remote config, as RewardManager reads them. */
    private fun enableMissions() {
        publishRemoteConfig("android_mission_config" to
            """{"isEnabled":true,"appKey":"app-key-1","searchActionCode":"search"}""")
        awaitOnMain("mission config") { rewardManager.missionConfig.isEnabled }
    }

    /** As MainActivity.startRewardSDK, then the session RewardManager.setAccessToken starts with the user's token. */
    private fun goOnline(token: String, appKey: String = rewardManager.missionConfig.appKey) {
        RakutenReward.init(appKey)
        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        RakutenReward.rIdToken = token
        RakutenReward.startSession()
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
    }

    @Test
    fun slideAppSetsTheSdkUpAndItsHelperLogsActionsAndOpensThePortal() {
        // SlideApp.onCreate -> RakutenRewardHelper.init: the SDK is set up though no provider ran here
        assertNotNull(ServiceLocator.appContainer)
        enableMissions()
        goOnline("user-h")

        RakutenRewardHelper.logAction("search")
        awaitOnMain("the logged action") { server.user("user-h").progress["search"] == 1 }

        RakutenRewardHelper.openPortal()
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAnIdSessionNoRewardSessionStarts() {
        enableMissions()
        RakutenReward.init(rewardManager.missionConfig.appKey)

        suspending { rewardManager.setAccessToken() }

        assertEquals(RakutenRewardSDKStatus.OFFLINE, RakutenReward.status)
        assertEquals("", RakutenReward.rIdToken)
    }

    @Test
    fun managerLogsTheSearchActionSetsUpMissionPagesOpensThePortalAndLogsOut() {
        enableMissions()
        goOnline("user-m")

        suspending { rewardManager.logSearchAction() }
        assertEquals(1, server.user("user-m").progress["search"])

        val webView = WebView(host)
        rewardManager.setupWebView(webView, "https://missions.example/flyer")
        assertTrue(shadowOf(webView).getJavascriptInterface("RewardSDK") is RewardJsInterface)

        var called = false
        rewardManager.openSDKPortal { called = true }
        assertTrue(called)
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        rewardManager.logout()
        assertEquals(RakutenRewardSDKStatus.OFFLINE, RakutenReward.status)
    }

    @Test
    fun managerDoesNothingWhileMissionsAreOffInRemoteConfig() {
        // the app's defaults: no mission settings
        goOnline("user-off", appKey = "app-key-1")

        suspending { rewardManager.logSearchAction() }
        rewardManager.openSDKPortal(null)
        rewardManager.logout()

        assertTrue(server.user("user-off").progress.isEmpty())
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(RakutenRewardSDKStatus.ONLINE, RakutenReward.status)
    }
}
