package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon
import jp.tjkapp.adfurikunsdk.moviereward.ApiAccessUtil

// Runs one of the worker's tracking actions, selected by actionType.
class AdNetworkEventTask(private val worker: AdNetworkWorkerCommon, private val actionType: Int) :
    Runnable {

    override fun run() {
        // Any actionType other than 0, 1 or 2 records an impression, with an empty string as the
        // fifth argument.
        when (actionType) {
            0 -> {
                ApiAccessUtil.recFinished(worker.d, worker.e, worker.g, worker.f_2, worker.customParams)
            }
            1 -> {
                worker.j = false
                worker.l()
            }
            2 -> {
                ApiAccessUtil.recClick(worker.d, worker.e, worker.g, worker.f_2, worker.customParams)
            }
            else -> {
                ApiAccessUtil.recImpression(worker.d, worker.e, worker.g, worker.f_2, "", worker.customParams)
            }
        }
    }
}
