/*
 * Holds the mutable per-WebView state that the injection functions share: timings, atomic counters
 * and flags, and weak references to the WebView and the activity. Its creation time is set back by
 * 1000 ms for one particular AdNetwork constant.
 */
package com.galmedex

import android.app.Activity
import android.webkit.WebView
import com.galmedex.api.AdNetwork
import com.galmedex.api.AdViewConfiguration
import com.galmedex.api.GalmedexConfiguration
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import com.galmedex.api.GalmedexListener

class InjectionState(
    webView: WebView,
    activity: Activity?,
    var listener: GalmedexListener?,
    val sdkConfig: GalmedexConfiguration,
    val viewConfig: AdViewConfiguration,
) {
    // Timing
    val createdAtMillis: Long = System.currentTimeMillis() - if (sdkConfig.adNetwork == AdNetwork.APPLOVIN) 1000L else 0L
    /**
     * injectAd sets this only when it is null, and both reinject closures reset it and the
     * completion time to null.
     */
    var injectionStartMillis: Long? = null
    var injectionCompletedMillis: Long? = null

    // Thread-safe flags and counters
    val injectionInProgress = AtomicBoolean(false)
    val injectionAttempts = AtomicInteger(0)
    val loadCount = AtomicInteger(0)
    val canInject = AtomicBoolean(true)
    val errorCount = AtomicInteger(0)
    var retryCount = 0

    // Status flag
    val active = AtomicBoolean(true)

    /**
     * Weak references stop this state from keeping the activity or the WebView alive, so get() may
     * return null once either has been collected.
     */
    val activityRef: WeakReference<Activity?> = WeakReference(activity)
    val webViewRef: WeakReference<WebView> = WeakReference(webView)

    /**
     * Only the first call records a time, and later calls do nothing until the reinject closures
     * clear it. The logged duration treats a missing start as 0.
     */
    fun recordInjectionCompleted() {
        if (injectionCompletedMillis == null) {
            injectionCompletedMillis = System.currentTimeMillis()
            Logger.log("Injection completed: ${injectionCompletedMillis!! - (injectionStartMillis ?: 0L)}ms")
        }
    }
}
