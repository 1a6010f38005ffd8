// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.open app-open ad (an ad network; not served by Maven
// Central). There is no ad server, so every load reports "no ad" to its listener on the main thread and no app-open ad
// is ever handed out.
package com.bytedance.sdk.openadsdk.api.open

import android.app.Activity
import android.os.Handler
import android.os.Looper

abstract class PAGAppOpenAd {
    abstract fun setAdInteractionListener(listener: PAGAppOpenAdInteractionCallback?)
    abstract fun show(activity: Activity)

    companion object {
        private const val NO_AD = 20001

        @JvmStatic
        fun loadAd(slotId: String, request: PAGAppOpenRequest, listener: PAGAppOpenAdLoadListener) {
            Handler(Looper.getMainLooper()).post { listener.onError(NO_AD, "no ad") }
        }
    }
}

class PAGAppOpenRequest {
    var timeout = 0
        private set

    fun setTimeout(millis: Int) {
        timeout = millis
    }
}

interface PAGAppOpenAdLoadListener {
    fun onAdLoaded(ad: PAGAppOpenAd?)
    fun onError(code: Int, message: String?)
}

abstract class PAGAppOpenAdInteractionCallback {
    open fun onAdShowed() {}
    open fun onAdShowFailed(error: com.bytedance.sdk.openadsdk.api.model.PAGErrorModel) {}
    open fun onAdClicked() {}
    open fun onAdDismissed() {}
}
