// Stand-in for the Mintegral SDK's implementation (R8 name com.mbridge.msdk.system.a) of MBridgeSDK, which
// MBridgeSDKFactory hands out and AdNetworkSetting.setMintegral configures. The ad SDK is not rebuilt: init
// only checks that the configuration names an app and key, and the privacy settings are kept, not sent.
package com.mbridge.msdk.system

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.SDKInitStatusListener

class a : MBridgeSDK {
    var coppa: Boolean? = null
        private set
    var consent: Int? = null
        private set

    override fun getMBConfigurationMap(appId: String?, appKey: String?): Map<String, String>? =
        if (appId.isNullOrBlank() || appKey.isNullOrBlank()) null else mapOf(APP_ID to appId, APP_KEY to appKey)

    override fun init(configuration: Map<String, String>?, context: Context?, listener: SDKInitStatusListener?) {
        Handler(Looper.getMainLooper()).post {
            if (context == null || configuration?.get(APP_ID).isNullOrBlank()) listener?.onInitFail("no app id")
            else listener?.onInitSuccess()
        }
    }

    fun setCoppaStatus(context: Context?, isChildDirected: Boolean) {
        coppa = isChildDirected
    }

    fun setConsentStatus(context: Context?, status: Int) {
        consent = status
    }

    private companion object {
        const val APP_ID = "app_id"
        const val APP_KEY = "app_key"
    }
}
