/*
 * Runnable that carries out one banner-worker action chosen by type. Type 0 calls onStartPlaying
 * with the worker's movie data on E, type 1 removes the view from the activity top, and any other
 * type passes the worker to AdNetworkWorker_Banner.v.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Banner
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil

class AdBannerTask(val adNetworkWorker: AdNetworkWorker_Banner, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val listener = adNetworkWorker.E
                // When E is null, type 0 does nothing.
                if (listener != null) {
                    listener.onStartPlaying(adNetworkWorker.getMovieData())
                }
            }
            1 -> {
                try {
                    adNetworkWorker.removeViewOnActivityTop()
                } catch (e: Exception) {
                    LogUtil.e("adfurikun/AdNetworkWorker_Banner", adNetworkWorker.U + ": try loadRenderFinish() Exception", e)
                }
            }
            else -> {
                AdNetworkWorker_Banner.v(adNetworkWorker)
            }
        }
    }
}
