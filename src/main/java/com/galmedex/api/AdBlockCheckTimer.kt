package com.galmedex.api

import android.os.CountDownTimer
import com.galmedex.Logger

/**
 * Makes sure that every activity that was monitored is being checked for the block
 * ad flag. References whose WebView is gone or has no URL are dropped, and the timer
 * is cancelled once none are left or the monitor is destroyed.
 */
internal class AdBlockCheckTimer(private val monitor: GalmedexMonitor) : CountDownTimer(3600 * 1000, 200) {
    override fun onFinish() {
        // the timer is normally cancelled in onTick when there are no more
        // captures for the monitor; when it runs out, reset it so the next
        // capture can start a new timer
        monitor.timer = null
    }

    /**
     * Pruning runs before polling, so polling never reaches a collected WebView or one without a
     * URL.
     */
    override fun onTick(millisUntilFinished: Long) {
        val removables =
            monitor.capturedReferences.filter {
                val webView = it.webViewRef.get()
                webView == null || webView.url == null
            }.toSet()
        if (removables.isNotEmpty()) {
            Logger.log("Clearing ${removables.size} weak reference(s)")
        }
        // Removing a precomputed set avoids changing the list while it is being filtered.
        monitor.capturedReferences.removeAll(removables)
        monitor.capturedReferences.forEach { monitor.pollAdBlockFlag(monitor, it) }
        // Cancelling also resets monitor.timer, which lets the next capture start a new timer.
        if (monitor.capturedReferences.isEmpty() || monitor.destroyed) {
            cancel()
            monitor.timer = null
        }
    }
}
