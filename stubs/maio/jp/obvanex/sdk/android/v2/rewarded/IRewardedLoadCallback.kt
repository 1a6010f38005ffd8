// Stand-in for the maio SDK's rewarded load callback.
package jp.obvanex.sdk.android.v2.rewarded

interface IRewardedLoadCallback {
    fun loaded(rewarded: Rewarded)
    fun failed(rewarded: Rewarded, errorCode: Int)
}
