package com.galmedex.api

import android.app.Application
import com.galmedex.checkPreconditions
import com.galmedex.InjectionState
import com.galmedex.Logger
import unnamed.AdCheckCallback
import java.lang.ref.WeakReference
import java.util.LinkedList

class GalmedexMonitor(internal val galmedexConfiguration: GalmedexConfiguration) {

    /**
     * Callbacks need to be attached to the Application instance so they're
     * relaunched on lifecycle's events.
     */
    var application: WeakReference<Application>? = null

    /**
     * Determines if interstitial should be closed automatically after ad block
     * is detected.
     */
    var dismissInterstitialAutomatically: Boolean = true

    internal var destroyed = false

    /**
     * Timer that's used for checking interstitial ad wrappers in a loop, this is
     * where the main algorithm lives. This timer has a maximum lifespan of 1hr,
     * and a rate of 200ms (or 5.0 times per seconds). This caps operation to a
     * maximum of around 18k checks.
     */
    internal var timer: AdBlockCheckTimer? = null

    /**
     * References to Activities callbacks attached for monitoring.
     * @see ActivitiesCallback.onActivityResumed
     */
    var activitiesCallback: ActivitiesCallback? = null

    /**
     * References used for interstitial monitoring.
     * @see pollAdBlockFlag
     */
    internal val capturedReferences: LinkedList<InjectionState> = LinkedList()

    /**
     * Stops interstitial capturing: the activity callbacks are unregistered from the
     * [application] instance and the references whose activity is still alive are
     * removed from monitoring.
     */
    fun stopMonitoring() {
        // If the application was never set or has been collected, unregistering is skipped, but
        // the callback reference is still cleared below.
        application?.get()?.run {
            activitiesCallback?.let { unregisterActivityLifecycleCallbacks(it) }
        }
        activitiesCallback = null
        // Only references whose activity is still reachable are dropped here. Ones with a
        // collected activity stay until the timer prunes them by their WebView.
        capturedReferences.removeAll { it.activityRef.get() != null }
    }

    /**
     * Evaluates a script in the ad's WebView that reads the heartbeat flag and, when
     * the heartbeat allows it, the block flag. When a block is detected the listener
     * of the reference is notified and, if configured, the interstitial is dismissed.
     *
     * @param monitor that's managing the timer task
     * @param reference values extracted from the first interstitial entry
     */
    internal fun pollAdBlockFlag(
        monitor: GalmedexMonitor,
        reference: InjectionState,
    ) {
        // A collected WebView means the ad window is gone, so there is nothing to poll.
        val webView = reference.webViewRef.get() ?: return

        // Action taken after block has been detected, should we dismiss, or not? This is
        // defined in the monitor configuration.
        val doAfterDetection: () -> Unit = {
            val dismiss = monitor.dismissInterstitialAutomatically
            if (!reference.injectionInProgress.get()) {
                // Time since the reference was created. For example, a reference created 1000 ms
                // earlier logs 1000ms.
                val delta = System.currentTimeMillis() - reference.createdAtMillis
                Logger.log("Ad was on display: ${delta}ms")
                // Setting the flag first makes later detections for this reference skip the whole
                // block, so the listener is notified at most once.
                reference.injectionInProgress.getAndSet(true)
                if (dismiss) {
                    // Finishing the activity closes the interstitial. This is skipped when
                    // auto-dismiss is off or the activity was collected.
                    reference.activityRef.get()?.finish()
                }
                reference.listener?.onAdBlocked()
                // Lastly clean up things
                reference.injectionInProgress.getAndSet(true)
                // Clearing the WebView reference makes the timer drop this entry on its next tick.
                reference.webViewRef.clear()
                reference.listener = null
            }
        }

        // The script returns 100 when no heartbeat flag exists and 101 for heartbeat 101. For
        // heartbeat 102 it returns the block flag, or 0 if that is undefined. Any other heartbeat
        // value is returned as is. AdCheckCallback receives the result.
        if (checkPreconditions(webView)) {
            webView.evaluateJavascript(
                """
            function findFlag() {
                if (typeof mobileSdkGalmedexFlag === 'undefined') {
                    return 0;
                } else {
                    return mobileSdkGalmedexFlag;
                }
            };
            
            function run() {
                if (typeof window.mobileSdkHeartBeatFlag === 'undefined') {
                    return 100;
                } else if (window.mobileSdkHeartBeatFlag === 101) {
                    return 101;
                } else if (window.mobileSdkHeartBeatFlag === 102) {
                    return findFlag();
                } else {
                    return window.mobileSdkHeartBeatFlag;
                }
            }
            run();
        """,
                AdCheckCallback(reference, doAfterDetection, webView),
            )
        }
    }

    companion object {
        @JvmField
        val initialCount = 0
    }
}
