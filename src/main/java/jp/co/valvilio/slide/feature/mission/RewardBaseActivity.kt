/*
 * Ties the reward SDK to the activity lifecycle: onCreate binds the listener through
 * rewardManager, onStart and onStop add and remove it only while the mission config is enabled,
 * and a token-expired status starts an access-token refresh. Subclasses inherit empty callbacks
 * and override only those they need.
 */
package jp.co.valvilio.slide.feature.mission

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import javax.inject.Inject
import jp.co.valvilio.slide.BaseActivity
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class RewardBaseActivity : BaseActivity(), RakutenRewardListener {

    /**
     * Field-injected, so it must be set by the time onCreate reaches bindRewardListener, or the
     * lateinit read throws.
     */
    @Inject
    lateinit var rewardManager: RewardManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rewardManager.bindRewardListener(this, this, this)
    }

    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        if (status == RakutenRewardSDKStatus.TOKENEXPIRED) {
            // The refresh runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                rewardManager.setAccessToken()
            }
        }
    }

    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus
    ) {
    }

    override fun onSDKClaimPresented(missionAchievementData: MissionAchievementData) {
    }

    override fun onSDKConsentClosed() {
    }

    override fun onSDKConsentPresented() {
    }

    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
    }

    override fun onUserUpdated(user: RakutenRewardUser) {
    }

    override fun onStart() {
        super.onStart()
        // onStop checks the same flag, so add and remove stay paired as long as the flag does not
        // change between the two calls.
        if (rewardManager.missionConfig.isEnabled) {
            RakutenReward.addRakutenRewardListener(this)
        } else {
            Timber.d("Mission feature is disabled in remote config")
        }
    }

    override fun onStop() {
        super.onStop()
        if (rewardManager.missionConfig.isEnabled) {
            RakutenReward.removeRakutenRewardListener(this)
        } else {
            Timber.d("Mission feature is disabled in remote config")
        }
    }
}
