/*
 * Adapts nend banner and rectangle ads to the BannerWorker flow. initWorker builds a NendAdView
 * from api_key and adspot_id, sizes it, and attaches a BannerWorker_NendBannerListener. preload
 * calls loadAd, and the listener reports the result. Here mIsLoading works as a loaded flag:
 * preload clears it and the listener's onReceiveAd sets it, and isPrepared needs it set.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import net.nend.android.NendAdView

open class BannerWorker_Nend(private val adNetworkKey: String) : BannerWorker() {

    companion object

    private var bannerListener: BannerWorker_NendBannerListener? = null
    var nendAdView: NendAdView? = null

    override fun getAdNetworkKey(): String {
        return adNetworkKey
    }

    override fun getAdNetworkName(): String {
        return "Nend"
    }

    override fun getNativeAdView(): View? {
        return nendAdView
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${logPrefix()}: init")

        // Uses the application context, not the current activity; with no context, init returns
        // without notifying.
        val context = AdfurikunSdk.appContext
        if (context == null) {
            return
        } else {
            val apiKey = mOptions?.getString("api_key")
            val spotId = mOptions?.getString("adspot_id")
            if (apiKey.isNullOrBlank() || spotId.isNullOrBlank()) {
                val errorMessage = "${logPrefix()}: init is failed. api_key or spot_id is empty"
                LogUtil.debug("adfurikun", errorMessage)
                notifyInitFailed(errorMessage)
            } else {
                // adspot_id is converted to Int here; isCheckParams is where that conversion is
                // checked.
                nendAdView = NendAdView(
                    context,
                    spotId.toInt(),
                    apiKey
                )
                // The size in dp is 300x250 for rectangles and 320x50 for banners, converted to
                // pixels for this context.
                nendAdView?.layoutParams = ViewGroup.LayoutParams(
                    Util.convertDpToPx(
                        context,
                        if (isRectangle()) 300 else 320
                    ),
                    Util.convertDpToPx(
                        context,
                        if (isRectangle()) 250 else 50
                    )
                )

                // One listener per worker; the same instance is passed as both constructor
                // arguments.
                if (bannerListener == null) {
                    bannerListener =
                        BannerWorker_NendBannerListener(
                            worker = this,
                            bannerWorker = this
                        )
                }

                nendAdView?.setListener(bannerListener)
            }
        }
    }

    override fun preload() {
        // Nothing loads while no activity is current.
        if (AdfurikunSdk.currentActivity != null) {
            super.preload()

            // Clears the flag before loading, so isPrepared stays false until onReceiveAd sets it
            // again.
            mIsLoading = false
            nendAdView?.loadAd()
        }
    }

    override fun pause() {
        super.pause()
        // Passes lifecycle pause and resume through to the nend view after the base class has
        // handled them.
        nendAdView?.pause()

        LogUtil.detail("adfurikun", "${logPrefix()}: pause")
    }

    override fun resume() {
        super.resume()
        nendAdView?.resume()

        LogUtil.detail("adfurikun", "${logPrefix()}: resume")
    }

    override fun play() {
        if (nendAdView != null) {
            if (!mIsPlayed) {
                mIsPlayed = true
                createViewableChecker()
            }
        } else {
            notifyMovieFailed(
                AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE)
            )
        }
    }

    override fun isPrepared(): Boolean {
        // True only after a successful receive, since the view exists from init but mIsLoading is
        // set by onReceiveAd.
        val isPrepared = (nendAdView != null) && mIsLoading
        LogUtil.debug("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")

        return isPrepared
    }

    override fun destroy() {
        super.destroy()
        // Only drops the reference; afterwards play reports a failure and isPrepared is false.
        nendAdView?.let {
            nendAdView = null
        }
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    /**
     * For example, api_key "k" with adspot_id "12345" passes, while adspot_id "abc" or a null
     * bundle gives false.
     */
    override fun isCheckParams(bundle: Bundle?): Boolean {
        return try {
            bundle?.let {
                isAdNetworkParamsValid(it.getString("api_key")) &&
                        it.getString("adspot_id")?.toIntOrNull() != null
            } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
