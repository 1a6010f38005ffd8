package jp.co.valvilio.slide

import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.online
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.getOrNull
import servers.auth.IdTokenServer
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.lifecycle.ViewModelProvider
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import jp.co.valvilio.slide.testing.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer
import java.time.Duration

/** MainActivity starts the reward SDK for a logged-in point user on a validated network (remote config's app key) and hears it go online. */
@RunWith(RobolectricTestRunner::class)
class MainActivityRewardTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server = RewardStandInServer("app-key-9")
    private val idServer = IdTokenServer()

    @After
    fun tearDown() {
        RakutenAuth.logout(null)
        RakutenRewardConfig.customDomain = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server.close()
        idServer.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    @Test
    fun loggedInPointUserStartsTheRewardSessionWithTheConfiguredAppKey() {
        FeatureHost.device()
        // the reward server the SDK talks to
        RakutenRewardConfig.customDomain = server.baseUrl
        // a validated network (the device's state)
        online(app)
        // the mission settings, as remote config gives them
        val holder = publishRemoteConfig("android_mission_config" to """{"isEnabled":true,"shouldShowIcon":true,"appKey":"app-key-9"}""")
        waitFor("mission config") { holder.remoteConfig.missionConfig.isEnabled.takeIf { it } }
        // a registered point user (logged in with the ID SDK) with the tutorial seen, on the main screen
        val activity = PointUserLogin.mainScreen(idServer).get()

        activity.startRewardSDK()

        // RakutenReward.init + setTokenType, then RewardManager.setAccessToken: the ID session's reward token starts the session
        waitFor("ONLINE") { (RakutenReward.status == RakutenRewardSDKStatus.ONLINE).takeIf { it } }
        assertEquals("app-key-9", RakutenReward.appCode)
        assertEquals(RakutenRewardTokentype.RID, RakutenReward.getTokenType())
        assertTrue(server.user(RakutenReward.rIdToken).log.any { it.contains("init-info/app-key-9") })
        // MainActivity's listener heard it
        val rewards = ViewModelProvider(activity)[RewardViewModel::class.java]
        waitFor("reward user") { (rewards.rakutenRewardUser.value?.signin == true).takeIf { it } }
        assertEquals(true, rewards.rewardActiveLiveData.value)

        // the home top bar's mission icon (left of the pay icon, enabled while the reward SDK is active) opens the portal
        val home = activity.findViewById<android.view.View>(R.id.home_fragment)
        val topBar = 108 * app.resources.displayMetrics.density
        fun icons() = jp.co.valvilio.slide.testing.composeNodes(home).filter {
            it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null && it.boundsInRoot.bottom <= topBar
        }.sortedBy { it.boundsInRoot.left }.takeLast(2)
        waitFor("mission icon enabled") { (icons().size == 2 && androidx.compose.ui.semantics.SemanticsProperties.Disabled !in icons()[0].config).takeIf { it } }
        while (shadowOf(app).nextStartedActivity != null) Unit
        icons()[0].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity::class.java.name,
            shadowOf(app).nextStartedActivity?.component?.className)
    }
}
