/*
 * Central SDK state: the current user, status and token type, plus the registered listeners that
 * hear about status, user, consent and claim changes. Each update method copies the listeners
 * first, then calls each one on the caller's thread. updateSDKStatus stores the status before
 * notifying, and on ONLINE it starts a mission-event mapping fetch. setAccessToken and
 * clearAccessToken write the token into RewardSDKApiInfoModule, and clearing also sets the status
 * to OFFLINE and resets the user.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardAPILastCalled
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.event.MissionEventModuleV2
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.service.impl.MissionEventServiceV3
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_core.ui.reward.RewardButtonManager
import java.util.concurrent.ConcurrentHashMap

object RewardSDKModule {

    const val VERSION = "7.6.2"

    var user = RakutenRewardUser()
    var status = RakutenRewardSDKStatus.OFFLINE
    var tokenType = RakutenRewardTokentype.RAKUTEN_AUTH


    /**
     * Keyed by the listener itself. Adding the same listener twice keeps one entry, and distinct
     * listeners with equal hash codes are kept apart.
     */
    private val listenerMap = ConcurrentHashMap<RakutenRewardListener, RakutenRewardListener>()
    var lastFailed: RakutenRewardAPILastCalled? = null

    /**
     * Returns a snapshot copy, so listeners added or removed during a notification loop do not
     * change that loop.
     */
    fun getListeners(): List<RakutenRewardListener> {
        return listenerMap.values.toList()
    }

    fun addRakutenRewardListener(listener: RakutenRewardListener) {
        listenerMap[listener] = listener
    }

    fun removeRakutenRewardListener(listener: RakutenRewardListener) {
        listenerMap.remove(listener)
    }

    /**
     * TOKENEXPIRED also counts as available; every other status returns false.
     */
    fun isAPIAvailable(): Boolean {
        if (status == RakutenRewardSDKStatus.ONLINE || status == RakutenRewardSDKStatus.TOKENEXPIRED) {
            return true
        }
        return false
    }

    fun updateSDKConsentPresent() {
        getListeners().forEach { it.onSDKConsentPresented() }
    }

    fun updateSDKConsentClosed() {
        getListeners().forEach { it.onSDKConsentClosed() }
    }

    fun updateClaimPresent(mission: MissionAchievementData) {
        getListeners().forEach { it.onSDKClaimPresented(mission) }
    }

    fun updateClaimClosed(mission: MissionAchievementData, status: RakutenRewardClaimStatus) {
        getListeners().forEach { it.onSDKClaimClosed(mission, status) }
    }

    fun updateUnclaimedAchievement(data: MissionAchievementData) {
        getListeners().forEach { it.onUnclaimedAchievement(data) }
    }

    /**
     * Uses != on RakutenRewardUser, so a user equal to the current one notifies nobody; listeners
     * are called before RewardButtonManager.
     */
    fun updateSDKUser(newUser: RakutenRewardUser) {
        if (user != newUser) {
            user = newUser
            getListeners().forEach { it.onUserUpdated(user) }
            RewardButtonManager.onUserUpdated(user)
        }
    }

    /**
     * The status is stored first so that anything reading RewardSDKModule.status during
     * notification sees the new value. Unlike updateSDKUser, listeners are notified even when the
     * status is unchanged.
     */
    fun updateSDKStatus(status: RakutenRewardSDKStatus) {
        //save new status
        this.status = status
        //Update all listeners
        getListeners().forEach { it.onSDKStatusChanged(status) }
        //Update all SDKButtons
        RewardButtonManager.onSDKStatusChanged(status)

        if (status == RakutenRewardSDKStatus.APPCODEINVALID) {
            RewardSdkLog.d("AppCode is invalid! Please check")
        }

        // A new MissionEventModuleV2 is built on each ONLINE update, so its requesting flag starts
        // false, and only the shared lastUpdate hourly check holds back repeat fetches. Its ONLINE
        // check passes because the status was assigned above.
        if (status == RakutenRewardSDKStatus.ONLINE) {
           val missionEventmodule = MissionEventModuleV2(
               MissionEventServiceV3(),
               ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java).scope()
           )
            missionEventmodule.getMissionEvent()
        }
    }

    /**
     * An empty token counts as sign-out and clears the state instead of being stored; tokenType is
     * updated only together with a non-empty token.
     */
    fun setAccessToken(token: String, tokenType: RakutenRewardTokentype) {
        if (token.isNotEmpty()) {
            RewardSDKApiInfoModule.token = token
            this.tokenType = tokenType
        } else {
            clearAccessToken()
        }
    }
    /**
     * The token is cleared before the OFFLINE update, so listeners reacting to OFFLINE already see
     * an empty token. The blank user notifies listeners only if it differs from the current user.
     */
    fun clearAccessToken() {
        RewardSDKApiInfoModule.token = ""
        updateSDKStatus(RakutenRewardSDKStatus.OFFLINE)
        updateSDKUser(RakutenRewardUser.Companion.createBlankUser())
    }
}
