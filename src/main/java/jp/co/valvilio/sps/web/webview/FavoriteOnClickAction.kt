/*
 * Flips the favorite flag and its count in the view model at once, then asks the SDK to record the
 * new choice for the current landing page. The activity's engageMutex serializes this work: the
 * whole sequence, including a one-second pause at the end, runs while holding the lock.
 */
package jp.co.valvilio.sps.web.webview

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal class FavoriteOnClickAction(private val activity: ScreenWebViewActivity) : () -> Unit {
    override fun invoke() {
        // Taps that arrive while the lock is held, including during the trailing one-second delay,
        // are dropped rather than queued.
        if (activity.engageMutex.isLocked) return
        // Any exception thrown in the coroutine is logged through Timber instead of reaching the
        // default handler.
        val scope = activity.lifecycleScope + CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
        scope.launch(Dispatchers.IO) {
            activity.engageMutex.withLock {
                // The value sent to the SDK is the opposite of the flag as read before the update,
                // so a page that is not yet a favorite sends true.
                val like = !activity.webViewModel.webViewUiState.value.isFavorite
                // The count moves with the flag: isFavorite false with count 5 becomes true with
                // 6, and true with 6 goes back to false with 5.
                activity.webViewModel.mutableUiState.update { state ->
                    state.copy(
                        isFavorite = !state.isFavorite,
                        favoriteCount = state.favoriteCount + if (state.isFavorite) -1 else 1
                    )
                }
                // With no landing page model the UI state still flips, but nothing is sent to the
                // SDK.
                activity.landingPageModel?.let {
                    activity.screenSdk.toggleFavorite(it.id, like)
                }
                // Keeps the lock held for one second after the call, so repeated taps in that
                // window are ignored by the isLocked check.
                delay(1000)
            }
        }
    }
}
