// Stand-in for the maio SDK's jp.obvanex.sdk.android.v2.rewarded.Rewarded (an ad network; its server is not
// rebuilt): no ad is ever filled, so loadAd reports no fill on the main thread and show reports a failure.
package jp.obvanex.sdk.android.v2.rewarded

import android.content.Context
import android.os.Handler
import android.os.Looper
import jp.obvanex.sdk.android.v2.request.MaioRequest

class Rewarded private constructor(val request: MaioRequest) {
    fun show(context: Context, callback: IRewardedShowCallback) {
        Handler(Looper.getMainLooper()).post { callback.failed(this, NO_FILL) }
    }

    companion object {
        /** The error code of a request no ad filled. */
        const val NO_FILL = 10100

        @JvmStatic
        fun loadAd(request: MaioRequest, context: Context, callback: IRewardedLoadCallback): Rewarded =
            Rewarded(request).also { ad -> Handler(Looper.getMainLooper()).post { callback.failed(ad, NO_FILL) } }
    }
}
