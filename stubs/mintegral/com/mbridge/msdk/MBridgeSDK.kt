// Stand-in for the Mintegral SDK's entry point com.mbridge.msdk.MBridgeSDK (an ad network; not served by Maven
// Central): the SDK as MBridgeSDKFactory hands it out. Only the members the built files call.
package com.mbridge.msdk

import android.content.Context
import com.mbridge.msdk.out.SDKInitStatusListener

interface MBridgeSDK {
    /** The configuration init takes: the app's Mintegral app id and app key. */
    fun getMBConfigurationMap(appId: String?, appKey: String?): Map<String, String>?

    fun init(configuration: Map<String, String>?, context: Context?, listener: SDKInitStatusListener?)
}
