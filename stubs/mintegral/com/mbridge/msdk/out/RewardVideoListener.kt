// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.RewardVideoListener: the rewarded video's callbacks.
package com.mbridge.msdk.out

interface RewardVideoListener {
    fun onLoadSuccess(ids: MBridgeIds?)
    fun onVideoLoadSuccess(ids: MBridgeIds?)
    fun onVideoLoadFail(ids: MBridgeIds?, msg: String?)
    fun onAdShow(ids: MBridgeIds?)
    fun onAdClose(ids: MBridgeIds?, reward: RewardInfo?)
    fun onShowFail(ids: MBridgeIds?, msg: String?)
    fun onVideoAdClicked(ids: MBridgeIds?)
    fun onVideoComplete(ids: MBridgeIds?)
    fun onEndcardShow(ids: MBridgeIds?)
}
