/*
 * Runnable that reports one event from an AppOpenAdWorker to its listener D, passing the value of
 * worker.m(): case 0 calls onAdClose, any other index calls onStartPlaying, and nothing happens
 * when D is null.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AppOpenAdWorker

class AppOpenAdEventRunnable(val worker: AppOpenAdWorker, val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val listener: AppOpenAdWorker.WorkerListener? = worker.D
                if (listener != null) {
                    listener.onAdClose(worker.m())
                }
            }
            else -> {
                val listener: AppOpenAdWorker.WorkerListener? = worker.D
                if (listener != null) {
                    listener.onStartPlaying(worker.m())
                }
            }
        }
    }
}
