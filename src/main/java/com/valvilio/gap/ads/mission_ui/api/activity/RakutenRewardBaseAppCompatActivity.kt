/*
 * Base activity that registers itself as a reward listener: onCreate adds it and binds it through
 * RakutenRewardManager, onPause removes it, and onStart and onResume add it back. Those lifecycle
 * methods are final, so subclasses cannot change this order and instead react by overriding the
 * listener callbacks, which do nothing by default.
 */
package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

open class RakutenRewardBaseAppCompatActivity : AppCompatActivity(), RakutenRewardListener {
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RakutenReward.addRakutenRewardListener(this)
        RakutenRewardManager.bindRakutenRewardIn(this, this)
    }

    public final override fun onPause() {
        super.onPause()
        // From pause onward the activity gets no listener callbacks until onStart or onResume adds
        // it again.
        RakutenReward.removeRakutenRewardListener(this)
    }

    public final override fun onResume() {
        // The listener is added before the base resume work runs, undoing the removal made in
        // onPause.
        RakutenReward.addRakutenRewardListener(this)
        super.onResume()
    }

    public final override fun onStart() {
        RakutenReward.addRakutenRewardListener(this)
        super.onStart()
    }

    /**
     * Empty so a subclass overrides only the events it needs, as with the other callbacks below.
     */
    @ExcludeJacocoGeneratedReport
    override fun onUserUpdated(user: RakutenRewardUser) {
    }

    @ExcludeJacocoGeneratedReport
    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
    }

    @ExcludeJacocoGeneratedReport
    override fun onSDKClaimPresented(missionAchievementData: MissionAchievementData) {
    }

    @ExcludeJacocoGeneratedReport
    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus
    ) {
    }

    @ExcludeJacocoGeneratedReport
    override fun onSDKConsentPresented() {
    }

    @ExcludeJacocoGeneratedReport
    override fun onSDKConsentClosed() {
    }

    @ExcludeJacocoGeneratedReport
    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
    }
}
