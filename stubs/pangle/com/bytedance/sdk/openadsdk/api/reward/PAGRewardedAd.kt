// Stand-in for the Pangle SDK's rewarded ad com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd (an ad network; not
// served by Maven Central): every load reports no fill, so no ad object is ever handed out; show and the interaction
// listener are the members lorlevik's Pangle adapter calls on a loaded ad.
package com.bytedance.sdk.openadsdk.api.reward

import android.app.Activity
import android.os.Handler
import android.os.Looper

abstract class PAGRewardedAd {
    abstract fun setAdInteractionListener(listener: PAGRewardedAdInteractionListener?)
    abstract fun show(activity: Activity?)

    companion object {
        private const val NO_FILL = 2

        @JvmStatic
        fun loadAd(placementId: String?, request: PAGRewardedRequest?, listener: PAGRewardedAdLoadListener?) {
            Handler(Looper.getMainLooper()).post { listener?.onError(NO_FILL, "No fill for placement $placementId") }
        }
    }
}
