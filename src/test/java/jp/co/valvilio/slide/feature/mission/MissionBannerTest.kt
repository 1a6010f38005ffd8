package jp.co.valvilio.slide.feature.mission

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.RewardInitContentProvider
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.mission.ui.MissionAchieveBannerView
import jp.co.valvilio.slide.feature.search.screen.SearchActivity
import jp.co.valvilio.slide.testing.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.reward.RewardStandInServer

/**
 * A reward screen (RewardBaseActivity: search) hears the SDK while started: a mission the app shows itself (CUSTOM),
 * achieved by a logged action, brings up the achievement banner that the screen's RewardViewModel added.
 */
@RunWith(RobolectricTestRunner::class)
class MissionBannerTest {
    private val app get() = FeatureHost.app as SlideApp
    private val server = RewardStandInServer("app-key-7", mapOf("share" to RewardStandInServer.Mission("Share", 3, 1, "CUSTOM")))

    @After fun tearDown() {
        RakutenAuth.logout(null)
        RakutenRewardConfig.customDomain = null
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server.close()
    }

    private fun banner(root: View): MissionAchieveBannerView? = root as? MissionAchieveBannerView
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { banner(g.getChildAt(it)) } }

    private fun logAction(code: String) {
        var done: Any? = null
        RakutenReward.logAction(code, { done = Unit }, { done = it })
        assertEquals(Unit, waitFor("logAction $code") { done })
    }

    @Test
    fun achievedCustomMissionShowsTheBannerOnAStartedRewardScreen() {
        FeatureHost.device()
        Robolectric.setupContentProvider(RewardInitContentProvider::class.java)
        // missions on in remote config, and the SDK's session online for the user (as RewardManager starts it)
        val holder = publishRemoteConfig("android_mission_config" to """{"isEnabled":true,"appKey":"app-key-7"}""")
        waitFor("mission config") { holder.remoteConfig.missionConfig.isEnabled.takeIf { it } }
        RakutenRewardConfig.customDomain = server.baseUrl
        RakutenReward.init("app-key-7")
        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        RakutenReward.rIdToken = "user-7"
        RakutenReward.startSession()
        waitFor("ONLINE") { RakutenReward.status.takeIf { it == RakutenRewardSDKStatus.ONLINE } }

        val controller = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java).putExtra("privacyAgreed", true)).setup()
        val root = controller.get().window.decorView
        val banner = banner(root)!!
        assertEquals(View.GONE, banner.visibility)

        logAction("share")
        waitFor("banner") { banner.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf("share"), server.user("user-7").unclaimed.map { it.first })
    }
}
