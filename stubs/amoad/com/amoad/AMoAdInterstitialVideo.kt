// Stand-in for the AMoAd SDK's com.amoad.AMoAdInterstitialVideo (an ad network; its SDK and ad server are not
// rebuilt): one shared video per slot (sid) and tag. No ad is ever filled: load reports Empty on the main thread,
// isLoaded stays false, and show reports a failure.
package com.amoad

import android.content.Context
import android.os.Handler
import android.os.Looper

class AMoAdInterstitialVideo private constructor(val sid: String?, val tag: String?) {
    private val main = Handler(Looper.getMainLooper())
    private var listener: Listener? = null
    private var cancellable = true

    val isLoaded: Boolean get() = false

    interface Listener {
        fun onLoad(amoadInterstitialVideo: AMoAdInterstitialVideo, result: AdResult)
        fun onStart(amoadInterstitialVideo: AMoAdInterstitialVideo)
        fun onShown(amoadInterstitialVideo: AMoAdInterstitialVideo)
        fun onFailed(amoadInterstitialVideo: AMoAdInterstitialVideo)
        fun onClick(amoadInterstitialVideo: AMoAdInterstitialVideo)
        fun onComplete(amoadInterstitialVideo: AMoAdInterstitialVideo)
        fun onDismissed(amoadInterstitialVideo: AMoAdInterstitialVideo)
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun load(context: Context) {
        main.post { listener?.onLoad(this, AdResult.Empty) }
    }

    fun show(context: Context) {
        main.post { listener?.onFailed(this) }
    }

    fun dismiss(context: Context) {}

    companion object {
        private val shared = mutableMapOf<Pair<String?, String?>, AMoAdInterstitialVideo>()

        @JvmStatic
        fun sharedInstance(context: Context, sid: String?, tag: String?): AMoAdInterstitialVideo =
            shared.getOrPut(sid to tag) { AMoAdInterstitialVideo(sid, tag) }
    }
}
