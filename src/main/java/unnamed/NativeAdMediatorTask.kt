/*
 * Runs one of two actions on a `NativeAdMediator`, picked by `kind`. Kind 0 reports an API request
 * failure when no ad info is present, then clears the loading flag. Any other kind calls
 * `mediator.b` with the server cache-expiration setting.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdMediator

class NativeAdMediatorTask(@JvmField val mediator: NativeAdMediator, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // With the safe call, a null `mGetInfo` counts as missing ad info and reports the
                // failure.
                if (mediator.mGetInfo?.adInfo == null) {
                    mediator.f(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE))
                }
                // The loading flag is cleared whether or not an error was reported.
                mediator.mIsLoading = false
            }
            else -> mediator.b(GetInfo.CacheExpirationSettings.SERVER_SETTINGS)
        }
    }
}
