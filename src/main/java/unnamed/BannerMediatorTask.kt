/*
 * Runnable whose mode picks one of two actions on a shared BannerMediator, so the same class can
 * be posted for either step.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.BannerMediator
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo

class BannerMediatorTask(
    val mediator: BannerMediator,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val useCacheFlag = BannerMediator.R
                mediator.b(GetInfo.CacheExpirationSettings.SERVER_SETTINGS)
            }
            else -> {
                val useCacheFlag = BannerMediator.R
                // e is called with an API request failure only when mGetInfo or its adInfo is
                // null; the result of this expression is not used.
                mediator.mGetInfo?.adInfo ?: mediator.e(
                    AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE)
                )
                // mIsLoading is cleared in every non-zero mode, whether or not an error was
                // reported.
                mediator.mIsLoading = false
            }
        }
    }
}
