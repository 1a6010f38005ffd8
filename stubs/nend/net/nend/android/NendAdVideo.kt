// Stand-in for the nend SDK's NendAdVideo (an ad network; its SDK is not built here). A request loads when the api
// key and spot id are set; showAd plays a local placeholder of PLACEHOLDER_MILLIS on the main thread, and a rewarded
// video grants its reward only when that play runs to its end.
package net.nend.android

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

abstract class NendAdVideo(context: Context, private val spotId: Int, private val apiKey: String) {
    protected val handler = Handler(Looper.getMainLooper())
    protected var videoListener: NendAdVideoActionListener? = null
    private val playingState = NendAdVideoPlayingState()
    private var released = false

    var isLoaded = false
        private set
    val type: NendAdVideoType = NendAdVideoType.NORMAL

    fun setMediationName(name: String) {}

    fun setUserFeature(feature: NendAdUserFeature) {}

    fun playingState(): NendAdVideoPlayingState = playingState

    fun loadAd() {
        handler.post {
            if (released) return@post
            if (apiKey.isNotBlank() && spotId > 0) {
                isLoaded = true
                videoListener?.onLoaded(this)
            } else {
                videoListener?.onFailedToLoad(this, NO_AD)
            }
        }
    }

    fun showAd(activity: Activity) {
        if (!isLoaded || released) {
            handler.post { videoListener?.onFailedToPlay(this) }
            return
        }
        isLoaded = false
        handler.post {
            videoListener?.onShown(this)
            playingState.listener?.onStarted(this)
        }
        handler.postDelayed({
            if (released) return@postDelayed
            playingState.listener?.onCompleted(this)
            onPlayCompleted()
            videoListener?.onClosed(this)
        }, PLACEHOLDER_MILLIS)
    }

    /** What a finished play gives besides closing (a rewarded video's reward). */
    protected open fun onPlayCompleted() {}

    fun releaseAd() {
        released = true
        videoListener = null
    }

    companion object {
        const val PLACEHOLDER_MILLIS = 1_000L
        private const val NO_AD = 204
    }
}
