/*
 * Reports how preparing an app-open ad ended: kind 0 passes a NO_AD_NETWORK error to
 * onPrepareFailure, and any other kind passes ad.appId to onPrepareSuccess.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunAppOpenAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError

class AppOpenAdCallbackRunnable(
    val ad: AdfurikunAppOpenAd,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Nothing is reported when ad.f is null.
                ad.f?.onPrepareFailure(
                    ad.a,
                    AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.NO_AD_NETWORK),
                )

                Unit
            }

            else -> {
                ad.f?.onPrepareSuccess(ad.appId)

                Unit
            }
        }
    }
}
