// Stand-in for the maio SDK's jp.obvanex.sdk.android.v2.interstitial.Interstitial: like the rewarded stand-in, no ad
// is ever filled; loadAd reports no fill and show a failure.
package jp.obvanex.sdk.android.v2.interstitial

import android.content.Context
import android.os.Handler
import android.os.Looper
import jp.obvanex.sdk.android.v2.request.MaioRequest
import jp.obvanex.sdk.android.v2.rewarded.Rewarded

class Interstitial private constructor(val request: MaioRequest) {
    fun show(context: Context, callback: IInterstitialShowCallback) {
        Handler(Looper.getMainLooper()).post { callback.failed(this, Rewarded.NO_FILL) }
    }

    companion object {
        @JvmStatic
        fun loadAd(request: MaioRequest, context: Context, callback: IInterstitialLoadCallback): Interstitial =
            Interstitial(request).also { ad -> Handler(Looper.getMainLooper()).post { callback.failed(ad, Rewarded.NO_FILL) } }
    }
}
