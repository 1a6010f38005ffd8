/*
 * Forwards Pangle app open load results to its worker, passing errors on with their code and
 * message.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener

class PangleLoadListener(
    private val worker: AppOpenAdWorker_Pangle
) : PAGAppOpenAdLoadListener {

    override fun onAdLoaded(ad: PAGAppOpenAd?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: PAGAppOpenAdLoadListener.onAdLoaded")
        // The ad is stored before success is reported, so isPrepared already sees it. A null ad
        // neither stores anything nor reports success or error.
        if (ad != null) {
            worker.loadedAd = ad
            worker.notifyLoadSuccess()
        }
    }

    override fun onError(code: Int, message: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: PAGAppOpenAdLoadListener.onError code: $code, message: $message")
        worker.notifyLoadError(code, message)
    }
}
