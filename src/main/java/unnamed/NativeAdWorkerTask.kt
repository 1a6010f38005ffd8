package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker

class NativeAdWorkerTask(val worker: NativeAdWorker, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                worker.n(worker.adNetworkKey)
            }

            1 -> {
                // The flag is set first so it already reads true while the start is being
                // notified.
                worker.I = true
                worker.notifyMovieStart()
            }

            2 ->
                worker.pause()

            else ->
                worker.resume()
        }
    }
}
