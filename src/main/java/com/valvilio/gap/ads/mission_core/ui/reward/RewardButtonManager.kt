/*
 * Keeps a process-wide set of registered reward buttons and a label state derived from the current
 * user. Buttons are held weakly, so registering one does not keep it alive. When the SDK reports a
 * user update or a status change, refreshButtons recomputes the state, asks each live button to
 * redraw, and drops entries whose button was collected. Registration and refresh are both
 * synchronized on the object, so the set is not changed while it is being iterated.
 */
package com.valvilio.gap.ads.mission_core.ui.reward

import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import java.lang.ref.WeakReference

object RewardButtonManager : RakutenRewardListener {

    enum class LabelState {
        LABEL_STATE_NORMAL, LABEL_STATE_HIDDEN
    }

    private val buttons = mutableSetOf<WeakReference<IRewardButton>>()
    var labelState = LabelState.LABEL_STATE_HIDDEN
        private set

    @Synchronized
    fun registerButton(button: IRewardButton) {
        buttons += WeakReference(button)
    }

    @Synchronized
    fun refreshButtons() {
        // Show the label only while the user has unclaimed achievements
        val user = RakutenReward.getUser()
        // Example: unclaimed = 2 gives NORMAL; unclaimed = 0 or no user gives HIDDEN.
        labelState = if ((user != null) && (user.unclaimed > 0)) {
            LabelState.LABEL_STATE_NORMAL
        } else {
            LabelState.LABEL_STATE_HIDDEN
        }

        // Cleared references are gathered first and removed after the loop, because removing from
        // the set inside forEach would fail.
        val nullButtons = mutableSetOf<WeakReference<IRewardButton>>()
        buttons.forEach {
            if (it.get() == null) {
                // Button is garbage collected, removed from the list
                nullButtons += it
            } else {
                it.get()?.updateButton()
            }
        }
        buttons.removeAll(nullButtons)
    }

    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        // Do nothing
    }

    override fun onUserUpdated(user: RakutenRewardUser) {
        refreshButtons()
    }

    override fun onSDKClaimPresented(missionAchievementData: MissionAchievementData) {
        // Do nothing
    }

    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus
    ) {
        // Do nothing
    }

    override fun onSDKConsentPresented() {
        // Do nothing
    }

    override fun onSDKConsentClosed() {
        // Do nothing
    }

    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        refreshButtons()
    }
}
