// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public
// artifact). It keeps the session state its callers drive (activate, start, loaded, impression,
// finish) and measures nothing.
package com.iab.omid.library.rakuten.adsession

import android.view.View
import java.lang.ref.WeakReference

class AdSession private constructor(val configuration: AdSessionConfiguration, val context: AdSessionContext) {
    var isStarted = false
        private set
    var isFinished = false
        private set
    internal var hasAdEvents = false
    private var adView: WeakReference<View>? = null

    val registeredView: View? get() = adView?.get()

    fun registerAdView(view: View) {
        if (!isFinished) adView = WeakReference(view)
    }

    /** Views over the ad that measurement would discount; kept only. */
    val friendlyObstructions = mutableListOf<View>()

    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose, detailedReason: String?) {
        if (!isFinished && view !in friendlyObstructions) friendlyObstructions += view
    }

    /** An error of the ad's playback; the stand-in has no verification script to report it to. */
    fun error(type: ErrorType, message: String?) {
        check(isStarted && !isFinished) { "AdSession is not started" }
    }

    fun start() {
        check(com.iab.omid.library.rakuten.Omid.isActive()) { "Method called before OM SDK activation" }
        if (!isFinished) isStarted = true
    }

    fun finish() {
        if (isStarted) {
            isFinished = true
            adView = null
        }
    }

    companion object {
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext): AdSession {
            check(com.iab.omid.library.rakuten.Omid.isActive()) { "Method called before OM SDK activation" }
            return AdSession(configuration, context)
        }
    }
}
