/*
 * Connects the shared worker to nend video ads, creating an interstitial or a rewarded ad
 * depending on isInterstitial(). initWorker builds the single ad object from api_key and
 * adspot_id, attaches the inner NendAdListener and applies the user's age and gender. preload
 * loads it, and the listener turns SDK callbacks into load, start, close, failure and completion
 * notifications. play applies the sound option and, for NORMAL videos, attaches a playing-state
 * listener before showing. Completion comes from onRewarded for rewarded ads, from onClosed for
 * PLAYABLE interstitials, and from the playing-state listener's onCompleted for NORMAL
 * interstitials.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

import net.nend.android.NendAdInterstitialVideo
import net.nend.android.NendAdRewardItem
import net.nend.android.NendAdRewardedActionListener
import net.nend.android.NendAdRewardedVideo
import net.nend.android.NendAdUserFeature
import net.nend.android.NendAdVideo
import net.nend.android.NendAdVideoActionListener
import net.nend.android.NendAdVideoType

internal open class AdNetworkWorker_Nend(
    private val adNetworkKey: String
) : AdNetworkWorker() {

    /**
     * Created once in initWorker, reloaded by preload and released in destroy.
     */
    var video: NendAdVideo? = null
    /**
     * Set in onLoaded; it stays at its previous value (initially null) if reading the type throws.
     */
    var videoType : NendAdVideoType? = null
    /**
     * Created on the first play of a NORMAL video and reused afterwards.
     */
    var playingStateListener: AdNetworkWorker_NendPlayingStateListener? = null

    override fun getAdNetworkKey(): String = adNetworkKey

    override fun destroy() {
        super.destroy()
        video?.releaseAd()
        video = null
    }

    /**
     * Requires a valid api_key and an adspot_id that parses as Int. For example, "123" passes,
     * while "12a" or a missing value gives false, as does any exception.
     */
    override fun isCheckParams(adNetworkParams: Bundle?): Boolean {
        try {
            if (adNetworkParams != null && isAdNetworkParamsValid(adNetworkParams.getString("api_key"))) {
                val spotId = adNetworkParams.getString("adspot_id")
                if (spotId?.toIntOrNull() != null) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${logPrefix()}: init")

        // Without an app context no ad object is created and no failure is reported, so preload
        // later does nothing.
        AdfurikunSdk.appContext?.let {
            val key = mOptions?.getString("api_key")
            val spotId = mOptions?.getString("adspot_id")
            // Null or blank for either value fails init; this also guarantees that the spotId!!
            // below is non-null.
            if (key?.isBlank() != false || spotId?.isBlank() != false) {
                val message = "${logPrefix()}: init is failed. api_key or spot_id is empty"
                LogUtil.debug("adfurikun", message)
                notifyInitFailed(message)
                return
            }

            if (isInterstitial()) {
                val interstitialVideo =
                    NendAdInterstitialVideo(it, spotId!!.toInt(), key)
                interstitialVideo.setActionListener(NendAdListener())
                video = interstitialVideo
            } else {
                val rewardedVideo = NendAdRewardedVideo(it, spotId!!.toInt(), key)
                rewardedVideo.setActionListener(NendAdListener())
                video = rewardedVideo
            }

            video?.let { ad ->
                ad.setMediationName("adfurikun")

                val builder = NendAdUserFeature.Builder()
                AdfurikunMovieOptions.let { options ->

                    options.commonUserAge.takeIf { age -> age > 0 }?.let { age ->
                        builder.setAge(age)
                    }

                    options.commonUserGender?.let { gender ->
                        when (gender) {
                            AdfurikunSdk.Gender.MALE -> {
                                builder.setGender(NendAdUserFeature.Gender.MALE)
                            }
                            AdfurikunSdk.Gender.FEMALE -> {
                                builder.setGender(NendAdUserFeature.Gender.FEMALE)
                            }
                            else -> {}
                        }
                    }
                }
                // User features are attached once here, not on each load.
                ad.setUserFeature(builder.build())
            }
        }
    }

    override fun isProvideTestMode(): Boolean = false

    override fun isPrepared(): Boolean {
        val validData = video?.let {
            it.isLoaded && !mIsPlaying
        }
        return (validData ?: false).also {
            LogUtil.debug("adfurikun", "${logPrefix()}: try isPrepared: $it")
        }
    }

    override fun play() {
        super.play()

        // With no current activity nothing is shown and mIsPlaying is left unchanged.
        AdfurikunSdk.currentActivity?.let { activity ->
            video?.let {
                // The mute choice applies only to interstitial videos; rewarded videos and any
                // other sound status keep the SDK default.
                when(AdfurikunMovieOptions.soundStatus) {
                    AdfurikunSdk.Sound.ENABLE -> {
                        (it as? NendAdInterstitialVideo)?.run {
                            setMuteStartPlaying(false)
                        }
                    }
                    AdfurikunSdk.Sound.DISABLE -> {
                        (it as? NendAdInterstitialVideo)?.run {
                            setMuteStartPlaying(true)
                        }
                    }
                    else -> {}
                }
                // A null videoType, for example before any load has succeeded, skips the
                // playing-state listener.
                if (NendAdVideoType.NORMAL == videoType) {
                    val state = it.playingState()
                    if (playingStateListener == null) {
                        playingStateListener = AdNetworkWorker_NendPlayingStateListener(this)
                    }
                    state.setPlayingStateListener(playingStateListener)
                }

                it.showAd(activity)
            }
            // Set whenever an activity exists, even if video is null.
            mIsPlaying = true
        }
    }

    override fun preload() {
        if (mIsLoading) {
            LogUtil.detail("adfurikun", "${logPrefix()} : preload() already loading. skip")
            return
        }

        // Does nothing when init created no ad or the ad is already loaded; super.preload runs
        // only when a load is actually issued.
        video?.let {
            if (!it.isLoaded) {
                super.preload()
                it.loadAd()
            }
        }
    }

    override fun getAdNetworkName(): String = "Nend"

    inner class NendAdListener :
        NendAdVideoActionListener, NendAdRewardedActionListener {

        override fun onLoaded(nendAdVideo: NendAdVideo) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener onLoaded")
            try {
                // A failure to read the type is swallowed and success is still reported.
                videoType = nendAdVideo.type
            } catch (e: Exception) {}
            notifyPrepareSuccess()
        }

        override fun onShown(nendAdVideo: NendAdVideo) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener onShown")
            notifyStartPlaying()
        }

        override fun onFailedToPlay(nendAdVideo: NendAdVideo) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener onFailedToPlay")
            notifyFailedPlaying()
            finishPlaying()
        }

        override fun onClosed(nendAdVideo: NendAdVideo) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener onClosed")
            // Only PLAYABLE interstitials report completion here; NORMAL ones rely on the
            // playing-state listener, and rewarded ads rely on onRewarded.
            if (isInterstitial()) {
                if (NendAdVideoType.PLAYABLE == videoType) {
                    notifyPlayComplete()
                }
            }
            notifyAdClose()
            finishPlaying()
        }

        override fun onFailedToLoad(nendAdVideo: NendAdVideo, nendAdVideoErrorCode: Int) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener onFailedToLoad")
            // The SDK's error code is passed on to both the failure report and the error object.
            sendLoadFail(getAdNetworkKey(), nendAdVideoErrorCode, null, true)
            notifyLoadFail(AdNetworkError(getAdNetworkKey(), nendAdVideoErrorCode))
        }

        override fun onRewarded(
            nendAdVideo: NendAdVideo,
            nendAdRewardItem: NendAdRewardItem
        ) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdRewardedListener onRewarded")
            notifyPlayComplete()
        }

        override fun onAdClicked(nendAdVideo: NendAdVideo) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener onAdClicked")
        }

        override fun onInformationClicked(nendAdVideo: NendAdVideo) {
            LogUtil.detail("adfurikun", "${logPrefix()}: NendAdVideoListener InformationClicked")
        }

    }

    companion object
}
