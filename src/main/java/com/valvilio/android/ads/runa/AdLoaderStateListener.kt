package com.valvilio.android.ads.runa

/**
 * Partially implemented abstract class that receives state information about an [AdLoader].
 */
abstract class AdLoaderStateListener : AdStateListener {

    /**
     * The default does nothing, so subclasses override it only when they need loadedAdViews.
     */
    open fun onAllLoadsFinished(adLoader: AdLoader, loadedAdViews: List<AdView>) {
        // Left unimplemented
    }
}
