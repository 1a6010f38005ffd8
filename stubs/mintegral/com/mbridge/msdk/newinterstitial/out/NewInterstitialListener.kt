// Stand-in for the Mintegral SDK's com.mbridge.msdk.newinterstitial.out.NewInterstitialListener: the interstitial's callbacks.
package com.mbridge.msdk.newinterstitial.out

import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

interface NewInterstitialListener {
    fun onLoadCampaignSuccess(ids: MBridgeIds?)
    fun onResourceLoadSuccess(ids: MBridgeIds?)
    fun onResourceLoadFail(ids: MBridgeIds?, msg: String?)
    fun onAdShow(ids: MBridgeIds?)
    fun onAdClose(ids: MBridgeIds?, reward: RewardInfo?)
    fun onShowFail(ids: MBridgeIds?, msg: String?)
    fun onAdClicked(ids: MBridgeIds?)
    fun onVideoComplete(ids: MBridgeIds?)
    fun onAdCloseWithNIReward(ids: MBridgeIds?, reward: RewardInfo?)
    fun onEndcardShow(ids: MBridgeIds?)
}
