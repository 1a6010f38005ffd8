package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_ui.observer.EventTrackingObserver
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.PortalTab
import com.valvilio.gap.ads.mission_ui.viewmodel.EventTrackingViewModel
import com.valvilio.gap.ads.mission_ui.viewmodel.RewardSDKPortalViewModel

/**
 * Base of the SDK portal screens: the portal's view models, the remote strings, and the reward
 * listener that keeps the points, unclaimed items and claim state on screen up to date.
 */
abstract class AbstractPortalActivity : AppCompatActivity(), RakutenRewardListener {
    val viewModel: RewardSDKPortalViewModel by viewModels()

    val eventTrackingViewModel: EventTrackingViewModel by viewModels()

    val remoteResources: HashMap<String, String> by lazy { getRemoteResources() }

    abstract val currentTab: PortalTab

    abstract fun <Y : PortalTab> moveTab(portalTab: Y)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setRemoteResources(remoteResources)
        RakutenReward.addRakutenRewardListener(this)
        RakutenRewardManager.bindRakutenRewardIn(this, this)
        EventTrackingObserver.bindActivity(this, eventTrackingViewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateMemberInfo()
        viewModel.getRakutenAuthUserInfo()
    }

    override fun onDestroy() {
        RakutenReward.removeRakutenRewardListener(this)
        super.onDestroy()
    }

    /** Closes the portal: the cached events go out and the screen finishes. */
    fun removeAndCleanUp() {
        eventTrackingViewModel.cacheEvent("closeSDKPortal", mapOf("from" to eventTrackingViewModel.getTabFromValue(currentTab.index)))
        eventTrackingViewModel.sendCacheEvents()
        finish()
    }

    override fun onUserUpdated(user: RakutenRewardUser) {
        viewModel.updateMemberOnlyInfo(user.point, user.unclaimed)
    }

    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        viewModel.updateUnclaimlist()
    }

    override fun onSDKClaimPresented(missionAchievementData: MissionAchievementData) {
    }

    override fun onSDKClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus) {
        viewModel.claimUiClosed(status)
        viewModel.updateUnclaimlist()
    }

    override fun onSDKConsentPresented() {
    }

    override fun onSDKConsentClosed() {
    }

    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
    }
}
