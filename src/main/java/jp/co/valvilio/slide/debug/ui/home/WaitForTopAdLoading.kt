/*
 * Suspends on a timeout job, then checks whether the top ad finished loading in time. The job is
 * stored on the fragment, and cancelling it ends the wait early. Its cancellation is caught and
 * logged, so join returns either way. A lazily started check then either discards a still-loading
 * ad and flags it as discarded, or logs the elapsed time. In debug mode, both outcomes also show a
 * toast.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.widget.Toast
import java.util.concurrent.CancellationException
import jp.co.valvilio.slide.service.ad.runa.RunaAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

private suspend fun waitForTopAdLoading(scope: CoroutineScope, fragment: HomeFragment) {
  val requestTime = System.currentTimeMillis()
  fragment.topAdTimeoutJob = scope.launch {
    try {
      delay(fragment.topAdRequestTimeout)
    } catch (exception: CancellationException) {
      Timber.a("TopAd waiting task cancelled")
    }
  }
  // The check below runs only after the full timeout or an earlier cancel.
  fragment.topAdTimeoutJob?.join()
  // if the ad is still loading, discard it
  // otherwise report the response time
  val afterCheckTask = scope.launch(start = CoroutineStart.LAZY) {
    if (fragment.topAdLoading.get()) {
      Timber.a("TopAd request timeout")
      fragment.topAdView = null
      fragment.topAdDiscarded.set(true)
      if (RunaAd.debugMode) {
        // Toasts must be created on the main thread, so the block switches there.
        withContext(Dispatchers.Main) {
          Toast.makeText(
              fragment.requireContext(),
              "TopAd Request Timeout: ${fragment.topAdRequestTimeout / 1e3f} s",
              Toast.LENGTH_SHORT)
              .show()
        }
      }
    } else {
      // Example: a request at 1000 ms checked at 3500 ms gives 2500 ms, shown as 2.5 s.
      val respondedTime = System.currentTimeMillis() - requestTime
      Timber.a("TopAd Responded: ${respondedTime / 1e3f} s")
      if (RunaAd.debugMode) {
        withContext(Dispatchers.Main) {
          Toast.makeText(
              fragment.requireContext(),
              "TopAd Responded: ${respondedTime / 1e3f} s",
              Toast.LENGTH_SHORT)
              .show()
        }
      }
    }
  }
  afterCheckTask.start()
  afterCheckTask.join()
}
