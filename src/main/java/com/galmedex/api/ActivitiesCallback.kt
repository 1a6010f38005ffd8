/*
 * On each activity resume, locates a WebView in the activity's window, either the decor view
 * itself or one found inside it, and registers it once with the monitor. Each capture wraps the
 * WebView in an InjectionState, adds it to the monitor's shared capturedReferences, injects into
 * the WebView and starts the monitor's single AdBlockCheckTimer if none is running. The timer then
 * polls every captured reference. For the AppLovin network the capture runs 1500ms later on the
 * main looper.
 */
package com.galmedex.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.galmedex.InjectionState
import com.galmedex.Logger
import com.galmedex.injectAd
import com.galmedex.ViewUtils
import java.util.Collections
import java.util.WeakHashMap

/**
 * Activity lifecycle callbacks that capture the WebView of the interstitial window
 * each time an activity is resumed and attach it to the monitor.
 */
class ActivitiesCallback(
    private val monitor: GalmedexMonitor,
    private val adViewConfiguration: AdViewConfiguration,
    private val interstitialCallback: GalmedexListener,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let WebViews be released with their activities; add returns false for a WebView
     * already seen, so each one is captured at most once.
     */
    private val capturedWebViews: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap())

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // noop
    }

    override fun onActivityStarted(activity: Activity) {
        // noop
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log("Interstitial capturing: $activity")
        val decorView = activity.window.decorView
        // Runs before the destroyed check, so the package name becomes the default application
        // name even on a destroyed monitor.
        GalmedexTagDetails.setDefaultApplicationName(decorView.context)
        // A destroyed monitor captures nothing, but the application name is still set above.
        if (!monitor.destroyed) {
            val webView: WebView? =
                if (decorView is WebView) {
                    decorView
                } else if (decorView is ViewGroup) {
                    ViewUtils.findWebView(decorView)
                } else {
                    null
                }
            // Each run adds a new reference for a WebView not captured before. Resuming the same
            // activity again does not add another entry for the same WebView.
            val capture = {
                if (webView != null && capturedWebViews.add(webView)) {
                    val ref =
                        InjectionState(
                            webView,
                            activity,
                            interstitialCallback,
                            monitor.galmedexConfiguration,
                            adViewConfiguration,
                        )
                    monitor.capturedReferences.add(ref)
                    Logger.log("Count of weak references: ${monitor.capturedReferences.size}")
                    // onRetry polls the block flag for this single reference without waiting for
                    // the timer.
                    webView.injectAd(
                        ref,
                        onRetry = { monitor.pollAdBlockFlag(monitor, ref) },
                    )
                    // Only one timer per monitor. The timer nulls this field when cancelled or
                    // finished, so a later capture starts a new one.
                    if (monitor.timer == null) {
                        monitor.timer = AdBlockCheckTimer(monitor).also { it.start() }
                    }
                }
            }

            if (monitor.galmedexConfiguration.adNetwork == AdNetwork.APPLOVIN) {
                Logger.log("Using Applovin MAX profile with delay 1500ms")
                // AppLovin MAX ads are captured after a fixed delay.
                Handler(Looper.getMainLooper()).postDelayed(
                    { capture() }, 1500,
                )
            } else {
                capture()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // noop
    }

    override fun onActivityStopped(activity: Activity) {
        // noop
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        // noop
    }

    override fun onActivityDestroyed(activity: Activity) {
        // noop
    }
}
