/*
 * Connects the nend native video SDK to the NativeAdWorker lifecycle. initWorker reads api_key,
 * adspot_id and click_action from mOptions and builds the loader. preload starts a load through a
 * NativeVideoLoaderListener, whose onSuccess stores nativeVideo and so makes isPrepared true.
 * setup then wraps that video in a NendAdNativeMediaView sized by its orientation and attaches a
 * NativeMediaViewListener for playback events. destroy releases the SDK objects and clears the
 * shared fields, so preload does nothing afterwards until initWorker builds a new loader.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import net.nend.android.NendAdNativeMediaView
import net.nend.android.NendAdNativeVideo
import net.nend.android.NendAdNativeVideoLoader

open class NativeAdWorker_Nend(private val adNetworkKey: String) : NativeAdWorker() {
    var adSpotId: String? = null
    var nativeVideoLoader: NendAdNativeVideoLoader? = null
    var nativeVideo: NendAdNativeVideo? = null
    var nativeMediaView: NendAdNativeMediaView? = null
    var videoLoaderListener: NativeVideoLoaderListener? = null
    var mediaViewListener: NativeMediaViewListener? = null
    override fun getAdNetworkKey(): String {
        return adNetworkKey
    }

    override fun getAdNetworkName(): String {
        return "Nend"
    }

    override fun getNativeAdView(): View? {
        return nativeMediaView
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", logPrefix() + ": nend init")
        // With no app context nothing is set and nativeVideoLoader stays null, so every later
        // preload does nothing.
        AdfurikunSdk.getAppContext()?.let { context ->
            val apiKey = mOptions?.getString("api_key")
            adSpotId = mOptions?.getString("adspot_id")
            // A missing and a blank value are handled the same way: init fails and no loader is
            // built.
            if (apiKey.isNullOrBlank() || adSpotId.isNullOrBlank()) {
                val message = logPrefix() + ": init is failed. api_key or spot_id is empty"
                LogUtil.debug(
                    "adfurikun",
                    message
                )
                notifyInitFail(message)
                return
            }
            // LP is chosen only when click_action equals LP's integer value as text; any other
            // value, including a missing one, selects FullScreen.
            var option = NendAdNativeVideo.VideoClickOption.LP
            if (mOptions?.getString("click_action") != option.intValue().toString()) {
                option = NendAdNativeVideo.VideoClickOption.FullScreen
            }
            nativeVideoLoader = NendAdNativeVideoLoader(
                context,
                (adSpotId ?: NendAdNativeVideo.VideoClickOption.FullScreen.intValue().toString()).toInt(),
                apiKey,
                option
            )
        }
    }

    override fun preload() {
        // Loads only while no video is held, so repeated preload calls do not replace a loaded
        // video; the listener is created once and reused for every load.
        if (nativeVideo == null) {
            super.preload()
            nativeVideoLoader?.let { loader ->
                if (videoLoaderListener == null) {
                    videoLoaderListener =
                        NativeVideoLoaderListener(this, this)
                }
                loader.loadAd(videoLoaderListener)
            }
        }
    }

    override fun isPrepared(): Boolean {
        return nativeVideo != null
    }

    /**
     * Passes only when api_key is accepted by isAdNetworkParamsValid and adspot_id parses as an
     * Int, for example "12345" passes while "12a" or a missing id fails; any exception is reported
     * as false.
     */
    override fun isCheckParams(options: Bundle?): Boolean {
        try {
            if (options != null && isAdNetworkParamsValid(options.getString("api_key"))) {
                val spotId = options.getString("adspot_id")?.toIntOrNull()
                if (null != spotId) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Does nothing until a video has loaded. The size helpers return {width, height}, and the view
     * is centred in its FrameLayout parent.
     */
    override fun setup(width: Int, height: Int) {
        AdfurikunSdk.getAppContext()?.let { context ->
            nativeVideo?.let { video ->
                // orientation 1 is a portrait (9:16) video
                val layoutSize =
                    if (1 == video.videoOrientation) {
                        Util.convertNativeAdSize9_16(
                            width,
                            height
                        )
                    } else {
                        Util.convertNativeAdSize16_9(width, height)
                    }

                val mediaView = NendAdNativeMediaView(context)
                mediaView.layoutParams = FrameLayout.LayoutParams(
                    layoutSize[0],
                    layoutSize[1],
                    Gravity.CENTER
                )
                mediaView.setMedia(video)
                // Only views registered before this call are passed to the video; registering
                // views later does not reach the current video.
                clickableViews?.let {
                    video.registerInteractionViews(it)
                }
                if (mediaViewListener == null) {
                    mediaViewListener =
                        NativeMediaViewListener(this)
                }
                mediaView.setMediaViewListener(mediaViewListener)
                nativeMediaView = mediaView
            }
        }
    }

    /**
     * Uses the same orientation rule as setup but only replaces the layout params; it has no
     * effect before a video has loaded or before setup has created the view.
     */
    override fun changeAdSize(width: Int, height: Int) {
        nativeVideo?.let { video ->
            val layoutSize =
                if (1 == video.videoOrientation) {
                    Util.convertNativeAdSize9_16(
                        width,
                        height
                    )
                } else {
                    Util.convertNativeAdSize16_9(width, height)
                }
            nativeMediaView?.layoutParams = FrameLayout.LayoutParams(
                layoutSize[0],
                layoutSize[1],
                Gravity.CENTER
            )
        }
    }

    /**
     * The video is deactivated and the loader released before their references are cleared,
     * because afterwards they can no longer be reached.
     */
    override fun destroy() {
        super.destroy()
        nativeVideo?.deactivate()
        nativeVideoLoader?.releaseLoader()
        nativeVideo = null
        nativeVideoLoader = null
        nativeMediaView = null
        clickableViews = null
    }

    /**
     * Set by registerClickableViews, read once in setup and cleared by destroy.
     */
    var clickableViews: ArrayList<View>? = null
    fun registerClickableViews(clickableView: ArrayList<View>?) {
        clickableViews = clickableView
    }

    companion object
}
