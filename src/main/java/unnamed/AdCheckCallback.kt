package unnamed

import android.webkit.ValueCallback
import android.webkit.WebView
import com.galmedex.e
import com.galmedex.f
import com.galmedex.h

class AdCheckCallback(
    val reference: f,
    val doIfAdBlocked: () -> Unit,
    val webView: WebView
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // The result arrives as a string; anything that does not parse as an integer becomes null
        // and is ignored.
        when (val code = (value as String?)?.toIntOrNull()) {
            -1 -> {
                reference.a()
                doIfAdBlocked.invoke()
            }
            100 -> {
                val reinject = h.a(reference, webView)
                with(reference) {
                    // A set j reinjects at once and is cleared, so it fires only once.
                    if (j.getAndSet(false)) {
                        reinject.invoke()
                    } else {
                        // The eleventh call since the last reset reinjects, at most three times.
                        if (l.getAndIncrement() >= 10L && k < 3) {
                            l.set(0)
                            k++
                            reinject.invoke()
                        } else if (k >= 3 && m.getAndSet(false)) {
                            // Ad check failed: stop and drop the pending state
                            g.getAndSet(true)
                            o.clear()
                            a = null
                        }
                    }
                }
            }
            0 -> reference.a()
            101 -> {
                val reinject = h.b(reference, webView)
                val loadCount = reference.i
                val injectionAttempts = reference.h
                // Thresholds in calls: 3500/200 = 17 for the first three attempts, then 75, 150
                // and 300, so reinjection fires on the 18th, 76th, 151st or 301st call.
                val remaining = when (injectionAttempts.get()) {
                    in 0..2 -> 3500
                    3 -> 15000
                    4 -> 30000
                    else -> 60000
                }
                // Polled every 200 ms until the delay for the current attempt has passed
                if (loadCount.getAndIncrement() >= remaining / 200L) {
                    loadCount.set(0)
                    if (injectionAttempts.incrementAndGet() >= 3) {
                        // The blacklist could not be downloaded
                    }
                    e.a("Reinject after delay: $remaining")
                    reinject.invoke()
                }
            }
            null -> {}
            else -> e.a("Unsupported code $code!")
        }
    }
}
