/*
 * Interprets the numeric result of a WebView script run and updates the shared InjectionState from
 * it. A result of -1 records completion and runs the ad-blocked action, and 0 only records
 * completion. Results 100 and 101 build a reinjection action from the state and WebView and invoke
 * it once their counters reach a threshold. Counters on InjectionState persist between callbacks,
 * so repeated codes add up toward those thresholds.
 */
package unnamed

import android.webkit.ValueCallback
import android.webkit.WebView
import com.galmedex.InjectionState
import com.galmedex.Logger
import com.galmedex.fullReinjectOnProblem
import com.galmedex.fullReinjectOnTimeout

class AdCheckCallback(
    val reference: InjectionState,
    val doIfAdBlocked: () -> Unit,
    val webView: WebView
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // toIntOrNull turns null or non-numeric text into null, which reaches the empty null
        // branch.
        when (val code = (value as String?)?.toIntOrNull()) {
            -1 -> {
                reference.recordInjectionCompleted()
                doIfAdBlocked.invoke()
            }
            100 -> {
                val reinject = fullReinjectOnProblem(reference, webView)
                with(reference) {
                    // The first 100 after canInject was set reinjects at once and clears the flag.
                    if (canInject.getAndSet(false)) {
                        reinject.invoke()
                    } else {
                        // errorCount is compared before it is incremented, so from 0 the eleventh
                        // later 100 reinjects, for at most three retries.
                        if (errorCount.getAndIncrement() >= 10L && retryCount < 3) {
                            errorCount.set(0)
                            retryCount++
                            reinject.invoke()
                        } else if (retryCount >= 3 && active.getAndSet(false)) {
                            // Ad check failed: stop and drop the pending state
                            injectionInProgress.getAndSet(true)
                            webViewRef.clear()
                            listener = null
                        }
                    }
                }
            }
            0 -> reference.recordInjectionCompleted()
            101 -> {
                val reinject = fullReinjectOnTimeout(reference, webView)
                val loadCount = reference.loadCount
                val injectionAttempts = reference.injectionAttempts
                // The wait in milliseconds grows with attempts: 3500 for attempts 0 to 2, then
                // 15000, 30000 and 60000.
                val remaining = when (injectionAttempts.get()) {
                    in 0..2 -> 3500
                    3 -> 15000
                    4 -> 30000
                    else -> 60000
                }
                // Polled every 200 ms until the delay for the current attempt has passed
                if (loadCount.getAndIncrement() >= remaining / 200L) {
                    // With 3500 ms, 3500 / 200 = 17, so the eighteenth 101 reinjects and the count
                    // restarts from zero.
                    loadCount.set(0)
                    if (injectionAttempts.incrementAndGet() >= 3) {
                        // The blacklist could not be downloaded
                    }
                    Logger.log("Reinject after delay: $remaining")
                    reinject.invoke()
                }
            }
            null -> {}
            else -> Logger.log("Unsupported code $code!")
        }
    }
}
