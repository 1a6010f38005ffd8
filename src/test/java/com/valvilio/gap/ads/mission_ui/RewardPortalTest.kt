package com.valvilio.gap.ads.mission_ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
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
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardPointActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal
import com.valvilio.gap.ads.mission_ui.ui.reward.RewardButton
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

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun goOnline(token: String) {
        RakutenReward.rIdToken = token
        RakutenReward.startSession()
        await("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
    }

    private fun nextStarted(): Intent = shadowOf(host).nextStartedActivity

    @Test
    fun portalOpensWithItsTabsAndShowsTheMissionsAndPointHistoryFromTheServer() {
        server.user("user-p").history["2026-11"] = 10
        goOnline("user-p")

        // as feature/mission/RewardManager.openSDKPortal
        var opened: RewardApiResult<Unit>? = null
        RakutenReward.openSDKPortal({ opened = it })
        assertEquals(Success(Unit), opened)
        val intent = nextStarted()
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, intent.component!!.className)

        val portal = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java, intent).setup().get()
        val tabs = portal.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(4, tabs.tabCount)
        val pager = portal.findViewById<ViewPager>(R.id.pager)

        // missions tab: the server's missions with this user's progress
        tabs.getTabAt(1)!!.select()
        await("missions") {
            portal.findViewById<RecyclerView>(R.id.rakutenreward_mission_list)?.adapter?.itemCount == 2
        }
        assertEquals(1, pager.currentItem)
        val list = portal.findViewById<RecyclerView>(R.id.rakutenreward_mission_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val captions = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.rakutenreward_mission_caption).text.toString()
        }
        assertEquals(listOf("Search", "Read a flyer"), captions)

        // the point history screen lists the month's claimed points
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val more = portal.findViewById<RecyclerView>(R.id.rakutenreward_morelist)
        more.measure(0, 0); more.layout(0, 0, 1000, 2000)
        more.getChildAt(0).performClick()
        val history = shadowOf(portal).nextStartedActivity
        assertEquals(RakutenRewardPointActivity::class.java.name, history.component!!.className)
        val pointScreen = Robolectric.buildActivity(RakutenRewardPointActivity::class.java, history).setup().get()
        val rows = pointScreen.findViewById<android.widget.LinearLayout>(R.id.rakutenreward_pointhistory_list)
        await("history") { rows.childCount == 1 }
        assertEquals("10", rows.getChildAt(0).findViewById<TextView>(R.id.rakutenreward_pointhistory_point).text.toString())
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
        await("button enabled") { inner.isEnabled }

        inner.performClick()
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun webMissionBridgeAnswersThePagesPointHistoryAndOpensThePortal() {
        server.user("user-w").history["2026-11"] = 10
        goOnline("user-w")
        val webView = WebView(host)

        // as feature/mission/RewardManager for a mission page
        RewardJS.setupWebView(RakutenReward.appCode, "https://missions.example", webView)
        assertTrue(webView.settings.javaScriptEnabled)
        val bridge = shadowOf(webView).getJavascriptInterface("RewardSDK") as RewardJsInterface

        bridge.getPointHistory(RakutenReward.appCode, "onHistory('%s')")
        await("callback") { shadowOf(webView).lastEvaluatedJavascript != null }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("\\\"points\\\":10"))

        // a page with another app's key is refused; this app's key opens the portal
        bridge.openSdkPortal("other-app")
        assertNull(nextStarted())
        bridge.openSdkPortal(RakutenReward.appCode)
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, nextStarted().component!!.className)
    }
}
