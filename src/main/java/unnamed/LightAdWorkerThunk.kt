/*
 * Runs one of two deferred actions on a LightAdWorker: caseIndex 0 reports an ad render event with
 * the worker's network key and C, and any other value sets M and then calls notifyStart.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class LightAdWorkerThunk(val worker: LightAdWorker, private val caseIndex: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                AdfurikunEventTracker.sendAdRender(null, worker.adNetworkKey, worker.C, null)
            }

            else -> {
                worker.M = true
                worker.notifyStart()
            }
        }
        return Unit
    }
}
