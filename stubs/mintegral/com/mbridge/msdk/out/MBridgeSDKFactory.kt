// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBridgeSDKFactory: hands out the one SDK instance.
package com.mbridge.msdk.out

import com.mbridge.msdk.system.a

object MBridgeSDKFactory {
    private val sdk = a()

    @JvmStatic
    fun getMBridgeSDK(): a = sdk
}
