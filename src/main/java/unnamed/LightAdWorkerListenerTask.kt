/*
 * Reports one playback event to both optional listeners, G and I, of a LightAdWorker, passing each
 * the worker's d. Selector 0 reports play finished, 1 reports a click, and any other value reports
 * play start. A listener that is null is simply skipped.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdVideoListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangleVideoListener
import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker

/**
 * Notifies the native and rectangle video listeners of a LightAdWorker.
 *
 * Selector values:
 *   0 -> play finished
 *   1 -> clicked
 *   other -> play started
 */
class LightAdWorkerListenerTask(
    val worker: LightAdWorker,
    val selector: Int,
) : Runnable {

    override fun run() {
        val w = worker
        when (selector) {
            0 -> {
                // Both listeners are read once before either callback runs, and play finish is
                // reported with true in both calls.
                val nativeListener: AdfurikunNativeAdVideoListener? = w.G
                val rectangleListener: AdfurikunRectangleVideoListener? = w.I
                val playFinish = { nativeListener?.onNativeAdViewPlayFinish(w.d, true) }
                val rectFinish = { rectangleListener?.onRectangleViewPlayFinish(w.d, true) }
                playFinish()
                rectFinish()
            }
            1 -> {
                w.G?.onNativeAdViewClicked(w.d)
                w.I?.onRectangleViewClicked(w.d)
            }
            else -> {
                w.G?.onNativeAdViewPlayStart(w.d)
                w.I?.onRectangleViewPlayStart(w.d)
            }
        }
    }
}
