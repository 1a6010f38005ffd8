// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBSplashShowListener: show results of an MBSplashHandler.
package com.mbridge.msdk.out

interface MBSplashShowListener {
    fun onShowSuccessed(ids: MBridgeIds)
    fun onShowFailed(ids: MBridgeIds?, message: String?)
    fun onAdClicked(ids: MBridgeIds)
    fun onDismiss(ids: MBridgeIds, dismissType: Int)
    fun onAdTick(ids: MBridgeIds?, tick: Long)
    fun onZoomOutPlayStart(ids: MBridgeIds)
    fun onZoomOutPlayFinish(ids: MBridgeIds)
}
