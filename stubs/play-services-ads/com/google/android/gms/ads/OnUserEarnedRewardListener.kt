// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (play-services-ads, not served by Maven Central).
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
