// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBSplashLoadListener: load results of an MBSplashHandler.
package com.mbridge.msdk.out

interface MBSplashLoadListener {
    fun isSupportZoomOut(ids: MBridgeIds?, supportZoomOut: Boolean)
    fun onLoadFailed(ids: MBridgeIds?, message: String?, code: Int)
    fun onLoadSuccessed(ids: MBridgeIds?, requestType: Int)
}
