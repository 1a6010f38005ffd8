// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.SDKInitStatusListener: the result of MBridgeSDK.init.
package com.mbridge.msdk.out

interface SDKInitStatusListener {
    fun onInitSuccess()
    fun onInitFail(message: String?)
}
