// Needed to reach AdfurikunSdk's module-internal currentActivity.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.ViewGroup
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

// sourceIndexValue selects the action: 0 bring to front, 1 pause, 2 destroy, other values resume.
class NativeAdLifecycleTask(
        private val context: AdfurikunNativeAd,
        private val sourceIndexValue: Int
) : Runnable {
    /**
     * Every branch uses null-safe calls, so a field that is already null, for example after index
     * 2 has run, makes that step do nothing.
     */
    override fun run() {
        when (sourceIndexValue) {
            0 -> {
                // This branch acts only while k is set and a current activity exists; the view
                // that is brought to front comes from the companion function for that activity,
                // not from k.
                val nativeAdView = context.k
                if (nativeAdView != null) {
                    val currentActivity = AdfurikunSdk.currentActivity
                    currentActivity?.let {
                        AdfurikunNativeAd.Companion.a(it).bringToFront()
                    }
                }
            }
            1 -> {
                val nativeAdBase = context.d
                nativeAdBase?.pause()
                val player = context.f
                player?.pause()
            }
            2 -> {
                // f is destroyed before its reference is dropped, k is detached from its parent
                // ViewGroup before being cleared, and d's remove runs before d is set to null.
                context.f?.destroy()
                context.f = null
                val nativeAdView = context.k
                nativeAdView?.let {
                    val parent = it.parent
                    (parent as? ViewGroup)?.removeView(it)
                }
                context.k = null

                context.d?.remove()
                context.g = null
                context.h = null
                context.i = null
                context.j = null
                context.e = null
                context.d = null
            }
            else -> {
                // Resume mirrors pause, acting on d first and then on f.
                val nativeAdBase = context.d
                nativeAdBase?.resume()
                val player = context.f
                player?.resume()
            }
        }
    }
}
