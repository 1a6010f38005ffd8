// Stand-in for the maio SDK's rewarded show callback.
package jp.obvanex.sdk.android.v2.rewarded

import jp.obvanex.sdk.android.v2.rewarddata.RewardData

interface IRewardedShowCallback {
    fun opened(rewarded: Rewarded)
    fun closed(rewarded: Rewarded)
    fun clicked(rewarded: Rewarded)
    fun failed(rewarded: Rewarded, errorCode: Int)
    fun rewarded(rewarded: Rewarded, rewardData: RewardData)
}
