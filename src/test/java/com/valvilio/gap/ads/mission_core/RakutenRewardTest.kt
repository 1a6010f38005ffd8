package com.valvilio.gap.ads.mission_core

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.coroutine.MissionAchievementLambda
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_core.ui.claim.ClaimDialogFragment
import com.valvilio.gap.ads.mission_core.ui.consent.UserConsentBanner
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer

/** The reward SDK as the app drives it, against the stand-in reward server. */
@RunWith(RobolectricTestRunner::class)
class RakutenRewardTest {

    private lateinit var server: RewardStandInServer
    private val statuses = mutableListOf<RakutenRewardSDKStatus>()
    private val users = mutableListOf<RakutenRewardUser>()
    private val achievements = mutableListOf<MissionAchievementData>()
    private val claimsPresented = mutableListOf<MissionAchievementData>()
    private val claimsClosed = mutableListOf<RakutenRewardClaimStatus>()

    private val listener = object : RakutenRewardListener {
        override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) { statuses += status }
        override fun onUserUpdated(user: RakutenRewardUser) { users += user }
        override fun onUnclaimedAchievement(achievement: MissionAchievementData) { achievements += achievement }
        override fun onSDKClaimPresented(missionAchievementData: MissionAchievementData) { claimsPresented += missionAchievementData }
        override fun onSDKClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus) { claimsClosed += status }
        override fun onSDKConsentPresented() {}
        override fun onSDKConsentClosed() {}
    }

    @Before
    fun setUp() {
        // Android creates the manifest's providers at app start; Robolectric does so on request.
        Robolectric.setupContentProvider(RewardInitContentProvider::class.java)
        server = RewardStandInServer("app-key-1")
        RakutenRewardConfig.customDomain = server.baseUrl
        // as MainActivity starts the SDK
        RakutenReward.init("app-key-1")
        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        RakutenReward.addRakutenRewardListener(listener)
    }

    @After
    fun tearDown() {
        RakutenAuth.logout(null)
        RakutenReward.removeRakutenRewardListener(listener)
        RakutenRewardConfig.customDomain = null
        server.close()
    }

    /** As feature/mission/RewardManager.setAccessToken: the ID token, then the session. */
    private fun startSession(token: String) {
        RakutenReward.rIdToken = token
        RakutenReward.startSession()
    }

    private fun logAction(code: String): Any? {
        var result: Any? = null
        RakutenReward.logAction(code, { result = Unit }, { result = it })
        awaitOnMain("logAction $code") { result != null }
        return result
    }

    @Test
    fun sessionGoesOnlineAndTellsTheUsersPoints() {
        server.user("user-1").points = 120

        startSession("user-1")

        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
        assertTrue(statuses.contains(RakutenRewardSDKStatus.ONLINE))
        assertEquals(120, users.last().point)
        assertTrue(users.last().signin)
        assertEquals(120, RakutenReward.user.point)
    }

    @Test
    fun loggedActionAchievesTheMissionShowsItAndItsClaimAddsThePoints() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RakutenRewardManager.bindRakutenRewardIn(activity, activity)
        startSession("user-2")
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }

        assertEquals(Unit, logAction("search"))

        // the listener hears of the achievement and the modal shows it
        assertEquals("search", achievements.single().action)
        assertEquals(10, achievements.single().point)
        val name = activity.findViewById<TextView>(R.id.rakutenreward_modal_mission_name)
        assertEquals("Search", name.text.toString())
        // with its title and claim words from the SDK's default string table
        listOf(R.id.rakutenreward_modal_title, R.id.rakutenreward_modal_claim)
            .forEach { assertTrue(activity.findViewById<TextView>(it).text.isNotBlank()) }
        assertEquals(listOf("search"), server.user("user-2").unclaimed.map { it.first })

        // claiming from the modal opens the claim screen and the server books the points
        activity.findViewById<View>(R.id.rakutenreward_modal_claim_layout).performClick()
        awaitOnMain("claim") { server.user("user-2").points == 10 }
        awaitOnMain("claim screen") { claimsPresented.isNotEmpty() }
        assertEquals("search", claimsPresented.single().action)
        assertTrue(server.user("user-2").unclaimed.isEmpty())
    }

    @Test
    fun missionNeedingSeveralActionsIsAchievedOnlyOnTheLast() {
        startSession("user-3")
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }

        logAction("read")
        logAction("read")
        assertTrue(achievements.isEmpty())
        logAction("read")

        assertEquals(listOf("read"), achievements.map { it.action })
        assertEquals(3, server.user("user-3").progress["read"])
    }

    @Test
    fun logoutSignsTheUserOutAndActionsNeedATokenAgain() {
        startSession("user-4")
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
        var loggedOut = false

        RakutenAuth.logout(object : LogoutResultCallback {
            override fun logoutSuccess() { loggedOut = true }
            override fun logoutFailed(e: RakutenRewardAPIError) {}
        })

        assertTrue(loggedOut)
        assertEquals(RakutenRewardSDKStatus.OFFLINE, RakutenReward.status)
        assertEquals(RakutenRewardUser.createBlankUser(), RakutenReward.user)
        assertEquals(RakutenRewardAPIError.TOKENEMPTY, logAction("search"))
    }

    @Test
    fun unknownAppKeyMakesTheSdkAppCodeInvalid() {
        RakutenReward.init("other-app")

        startSession("user-5")

        awaitOnMain("APPCODEINVALID") { RakutenReward.status == RakutenRewardSDKStatus.APPCODEINVALID }
        assertEquals(RakutenRewardAPIError.SDKNOTACTIVE, logAction("search"))
    }

    @Test
    fun userWithoutConsentCannotLogActions() {
        startSession("nc-user-6")

        awaitOnMain("USER_NOT_CONSENT") { RakutenReward.status == RakutenRewardSDKStatus.USER_NOT_CONSENT }
        assertEquals(RakutenRewardAPIError.USER_NOT_CONSENT, logAction("search"))
        assertTrue(server.user("nc-user-6").progress.isEmpty())
    }

    @Test
    fun anEarlierScreensDestroyLeavesTheCurrentScreensConsentBanner() {
        // the first screen starts the second and finishes; its destroy comes once the second shows
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RakutenRewardManager.bindRakutenRewardIn(first.get(), first.get())
        val second = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RakutenRewardManager.bindRakutenRewardIn(second, second)
        startSession("nc-user-9")
        awaitOnMain("USER_NOT_CONSENT") { RakutenReward.status == RakutenRewardSDKStatus.USER_NOT_CONSENT }
        RewardSDKActivityModule.showConsentBanner(null)
        val content = second.findViewById<android.view.ViewGroup>(android.R.id.content)
        val banner = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<UserConsentBanner>().single()

        first.get().finish()
        first.pause().stop().destroy()

        assertNotNull(banner.parent)
        banner.close()
    }

    @Test
    fun consentDialogAgreeProvidesConsentAndRestartsTheSession() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RakutenRewardManager.bindRakutenRewardIn(activity, activity)
        startSession("nc-user-8")
        awaitOnMain("USER_NOT_CONSENT") { RakutenReward.status == RakutenRewardSDKStatus.USER_NOT_CONSENT }
        var consent: RakutenRewardConsentStatus? = null

        RewardSDKActivityModule.requestForConsent({ consent = it })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("UserConsent") as DialogFragment
        // both buttons show their words
        listOf(R.id.rakutenreward_consent_agree, R.id.rakutenreward_consent_cancel)
            .forEach { assertTrue(dialog.dialog!!.findViewById<TextView>(it).text.isNotBlank()) }
        dialog.dialog!!.findViewById<View>(R.id.rakutenreward_consent_agree).performClick()

        awaitOnMain("consent result") { consent != null }
        assertEquals(RakutenRewardConsentStatus.CONSENT_PROVIDED, consent)
        assertEquals(RakutenRewardSDKStatus.ONLINE, RakutenReward.status)
        assertTrue(server.user("nc-user-8").consented)
    }

    @Test
    fun emptyAndUnknownActionCodesAreRefused() {
        startSession("user-7")
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }

        assertEquals(RakutenRewardAPIError.INVALIDREQUEST, logAction(""))
        assertEquals(RakutenRewardAPIError.INVALIDREQUEST, logAction("no-such-mission"))
        assertTrue(server.user("user-7").progress.isEmpty())
    }

    @Test
    fun claimScreenClosedByTheUserReportsTheClaimFinished() {
        startSession("user-9")
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
        logAction("search")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RakutenRewardManager.bindRakutenRewardIn(activity, activity)

        val finished = mutableListOf<Any?>()
        val claim = MissionAchievementLambda(ModuleRegistry.claimModule().coroutineModule, achievements.single()) { finished += it }
        ModuleRegistry.coroutineScope().launch { claim(0) }
        awaitOnMain("claim") { server.user("user-9").points == 10 }
        val screen = activity.supportFragmentManager.findFragmentByTag("MissionClaim") as ClaimDialogFragment
        awaitOnMain("closable") { screen.isCancelable }

        screen.claimView.binding.iconImage.performClick()
        awaitOnMain("finished") { finished.isNotEmpty() }
        assertEquals("search", (finished.first() as MissionAchievementData).action)
    }
}
