/*
 * Runs one step on a RectangleMediator. Kind 0 calls `b` with the server cache-expiration
 * settings. Any other kind ends a load: it reports API_REQUEST_FAILURE through `e` when no ad info
 * was obtained.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo
import jp.tjkapp.adfurikunsdk.moviereward.RectangleMediator

class RectangleMediatorTask(
    val mediator: RectangleMediator,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> mediator.b(GetInfo.CacheExpirationSettings.SERVER_SETTINGS)
            else -> {
                with(mediator.mGetInfo) {
                    // Both a null mGetInfo and a null adInfo trigger the error.
                    if (this?.adInfo == null) {
                        val error = AdfurikunMovieError(
                            AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE)
                        mediator.e(error)
                    }

                    // Loading is marked finished whether or not the error was reported.
                    mediator.mIsLoading = false
                }
            }
        }
    }
}
