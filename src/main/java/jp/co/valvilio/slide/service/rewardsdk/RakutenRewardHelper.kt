package jp.co.valvilio.slide.service.rewardsdk

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred

import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RewardInitContentProvider
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
class RakutenRewardHelper private constructor() {
    /**
     * Only entry point, as the constructor is private; every call hands on to the reward SDK and returns at once.
     */
    companion object {
        /** The SDK sets itself up from its content provider at process start; a start without it does so here. */
        @JvmStatic
        fun init(app: Application) {
            if (ServiceLocator.appContainer == null) RewardInitContentProvider.setUp(app)
        }

        /** Logs a mission action; the SDK shows an achieved mission itself, a failure (e.g. offline) is dropped. */
        @JvmStatic
        fun logAction(actionName: String) = RakutenReward.logAction(actionName, null, null)

        fun openPortal() {
            RakutenReward.openSDKPortal()
        }
    }
}
