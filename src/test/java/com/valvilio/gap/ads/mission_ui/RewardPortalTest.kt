package com.valvilio.gap.ads.mission_ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.RewardInitContentProvider
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_ext.RewardJS
import com.valvilio.gap.ads.mission_ext.js.RewardJsInterface
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.PortalTab
import com.valvilio.gap.ads.mission_ui.ui.reward.RewardButton
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer

/** The SDK portal, the reward button and the web-mission JS bridge, against the stand-in reward server. */
@RunWith(RobolectricTestRunner::class)
class RewardPortalTest {
    private lateinit var server: RewardStandInServer
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(RewardInitContentProvider::class.java)
        server = RewardStandInServer("app-key-1")
        RakutenRewardConfig.customDomain = server.baseUrl
        RakutenReward.init("app-key-1")
        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RakutenRewardManager.bindRakutenRewardIn(host, host)
    }

    @After
    fun tearDown() {
        RakutenAuth.logout(null)
        RakutenRewardConfig.customDomain = null
        server.close()
    }

    private fun goOnline(token: String) {
        RakutenReward.rIdToken = token
        RakutenReward.startSession()
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
    }

    private fun nextStarted(): Intent? = shadowOf(host).nextStartedActivity

    @Test
    fun openSdkPortalLaunchesThePortalActivity() {
        goOnline("user-p")

        // as feature/mission/RewardManager.openSDKPortal
        var opened: RewardApiResult<Unit>? = null
        RakutenReward.openSDKPortal({ opened = it })
        assertEquals(Success(Unit), opened)
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun portalDoesNotOpenWhileTheSdkIsOffline() {
        var opened: RewardApiResult<Unit>? = null
        assertFalse(RakutenReward.openSDKPortal({ opened = it }))
        assertEquals(Failed(RakutenRewardAPIError.SDKNOTACTIVE), opened)
        assertNull(nextStarted())
    }

    @Test
    fun rewardButtonIsEnabledOnlineAndOpensThePortal() {
        val button = RewardButton(host, null)
        host.setContentView(button)
        val inner = button.findViewById<View>(R.id.btn_reward)
        assertFalse(inner.isEnabled)

        goOnline("user-b")
        awaitOnMain("button enabled") { inner.isEnabled }

        inner.performClick()
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun webMissionBridgeAnswersThePagesPointHistoryAndOpensThePortal() {
        server.user("user-w").history["2026-11"] = 10
        goOnline("user-w")
        val webView = WebView(host).also { host.setContentView(it) }

        // as feature/mission/RewardManager for a mission page
        RewardJS.setupWebView(RakutenReward.appCode, "https://missions.example", webView)
        assertTrue(webView.settings.javaScriptEnabled)
        val bridge = shadowOf(webView).getJavascriptInterface("RewardSDK") as RewardJsInterface

        bridge.getPointHistory(RakutenReward.appCode, "onHistory('%s')")
        awaitOnMain("callback") { shadowOf(webView).lastEvaluatedJavascript != null }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("\\\"points\\\":10"))

        // a page with another app's key is refused; this app's key opens the portal
        bridge.openSdkPortal("other-app")
        assertNull(nextStarted())
        bridge.openSdkPortal(RakutenReward.appCode)
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun otherTabsNotificationRowOpensTheSettingWhoseSwitchSetsMissionNotices() {
        goOnline("user-s")
        val portal = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java).setup().get()
        portal.moveTab(PortalTab.MORE)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val more = portal.findViewById<RecyclerView>(R.id.rakutenreward_morelist)
        more.measure(0, 0); more.layout(0, 0, 1080, 1920)
        more.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val setting = shadowOf(portal).nextStartedActivity
        assertEquals(RakutenRewardSettingActivity::class.java.name, setting.component!!.className)

        fun open(): Pair<String, SwitchCompat> {
            val screen = Robolectric.buildActivity(RakutenRewardSettingActivity::class.java, setting).setup().get()
            assertEquals("通知設定", screen.findViewById<TextView>(R.id.rakutenrewardportal_header_title).text)
            val row = screen.findViewById<ListView>(R.id.rakutenreward_setting_list).getChildAt(0)
            return row.findViewById<TextView>(R.id.rakutenreward_more_title).text.toString() to
                row.findViewById(R.id.rakutenreward_settingswitch)
        }
        val (title, switch) = open()
        assertEquals("ミッション達成を通知する", title)
        assertEquals(RakutenRewardConfig.isUiEnabled(), switch.isChecked)
        switch.performClick()
        assertFalse(RakutenRewardConfig.isUiEnabled())
        assertFalse(open().second.isChecked)
        open().second.performClick()
        assertTrue(RakutenRewardConfig.isUiEnabled())
        assertTrue(open().second.isChecked)
    }

    @Test
    fun missionsTabShowsTheProgressOfAMissionNotYetAchieved() {
        server.user("user-m").progress["read"] = 1
        goOnline("user-m")
        val portal = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java).setup().get()
        portal.moveTab(PortalTab.MISSIONS)
        val list = portal.findViewById<RecyclerView>(R.id.rakutenreward_mission_list)
        fun row() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.rakutenreward_mission_caption).text.toString() == "Read a flyer" }
        awaitOnMain("mission row") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row() != null
        }
        assertEquals("1", row()!!.findViewById<TextView>(R.id.rakutenreward_mission_progress_times).text.toString())
    }

    @Test
    fun unclaimedTabListsTheUsersUnclaimedMissionAndClaimsIt() {
        server.user("user-u").unclaimed += "search" to "20261201"
        goOnline("user-u")
        val portal = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java).setup().get()
        portal.moveTab(PortalTab.UNCLAIM)
        val list = portal.findViewById<RecyclerView>(R.id.rakutenreward_unclaimlist)
        awaitOnMain("unclaimed row") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(2) != null
        }
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Search", row.findViewById<TextView>(R.id.rakutenreward_unclaim_title).text.toString())
        row.findViewById<View>(R.id.rakutenreward_claimbutton).performClick()
        awaitOnMain("claimed") { server.user("user-u").points == 10 }
        assertTrue(server.user("user-u").unclaimed.isEmpty())
    }
}
