// Stand-in for the maio SDK's jp.obvanex.sdk.android.v2.rewarddata.RewardData: what a rewarded play grants (never
// handed out here, since no ad plays).
package jp.obvanex.sdk.android.v2.rewarddata

class RewardData(val value: String)
