/*
 * Runnable that notifies a NativeAdWorker's listeners, with mode choosing the event: modes 0 and 1
 * both send play-start, and other modes report a click. D, E and F are each called through ?., so
 * a null one is skipped.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class NativeAdWorkerNotifier(
    val worker: NativeAdWorker,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val companion = NativeAdWorker.Companion
                worker.D?.onRectangleViewPlayStart(worker.d)
                worker.E?.onBannerViewPlayStart(worker.d)
                worker.F?.onNativeAdViewPlayStart(worker.d)
            }
            1 -> {
                val companion = NativeAdWorker.Companion
                worker.D?.onRectangleViewPlayStart(worker.d)
                worker.E?.onBannerViewPlayStart(worker.d)
                worker.F?.onNativeAdViewPlayStart(worker.d)
            }
            else -> {
                val companion = NativeAdWorker.Companion
                // The click path first starts an AdNetworkEventTask with mode 2 on a new thread
                // that is not joined, so its work can finish after the tracker call and the
                // listener callbacks below.
                Thread(AdNetworkEventTask(worker, 2)).start()
                AdfurikunEventTracker.sendAdClick(worker.o, worker.adNetworkKey, worker.customParams)
                worker.D?.onRectangleViewClicked(worker.d)
                worker.E?.onBannerViewClicked(worker.d)
                worker.F?.onNativeAdViewClicked(worker.d)
            }
        }
    }
}
