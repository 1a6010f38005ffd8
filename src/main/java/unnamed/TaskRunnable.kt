/*
 * Carries a mode, an int and three untyped values, and when run casts them back and forwards them
 * to one of four callbacks. The general constructor takes the mode directly. The two typed
 * constructors fix it at 3 for the applovin l target and at 1 for AppOpenAdWorker, so their
 * parameter types alone select the branch. Values that do not match the mode's expected types
 * throw ClassCastException only when run executes.
 */
package unnamed

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.ironsource.A
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AppOpenAdWorker

/** Runs one of several posted callbacks, chosen by [mode], with an int and three captured values. */
class TaskRunnable : Runnable {
    @JvmField val mode: Int
    @JvmField val target: Any?
    @JvmField val extra: Any?
    @JvmField val number: Int
    @JvmField val payload: Any?

    constructor(number: Int, mode: Int, target: Any?, extra: Any?, payload: Any?) {
        this.mode = mode
        this.target = target
        this.extra = extra
        this.number = number
        this.payload = payload
    }

    constructor(target: com.applovin.impl.sdk.l?, payload: String?, number: Int, extra: String?) {
        mode = 3
        this.target = target
        this.payload = payload
        this.number = number
        this.extra = extra
    }

    constructor(
        target: AppOpenAdWorker,
        number: Int,
        payload: String?,
        extra: AdfurikunMovieError.MovieErrorType
    ) {
        mode = 1
        this.target = target
        this.number = number
        this.payload = payload
        this.extra = extra
    }

    override fun run() {
        // Mode 3, and any value other than 0, 1 or 2, reaches the final else.
        when (mode) {
            0 -> A.e(target as A, extra as AdapterErrorType?, number, payload as String?)
            1 -> {
                val worker = target as AppOpenAdWorker
                val message = payload as String?
                val errorType = extra as AdfurikunMovieError.MovieErrorType
                // Mode 1 builds a one-element list holding an AdNetworkError from the worker's
                // adNetworkKey, number and message, and wraps it in an AdfurikunMovieError of the
                // given type. If D is null, the error is built but not delivered.
                val errors = ArrayList<AdNetworkError>()
                errors.add(AdNetworkError(worker.adNetworkKey, number, message))
                val movieError = AdfurikunMovieError(errorType, errors)
                worker.D?.onFailedPlaying(worker.m(), movieError)
            }
            2 -> Uploader.i(target as Uploader, extra as TransportContext?, number, payload as Runnable?)
            else -> com.applovin.impl.sdk.l.a(target as com.applovin.impl.sdk.l, payload as String?, number, extra as String?)
        }
    }
}
