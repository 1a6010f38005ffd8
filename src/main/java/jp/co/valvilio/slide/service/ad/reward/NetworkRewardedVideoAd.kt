/*
 * Combines several rewarded-video ads into one that tries each in turn until one prepares. The
 * constructor picks a network strategy and builds one ad per listed id that has a provider. Each
 * built ad goes into a queue of untried ads and into a list of every ad built. load() takes the
 * next ad from the queue. internalListener passes callbacks on to the caller, except that a
 * prepare failure moves on to the next queued ad. Lifecycle calls go to every built ad, while play
 * and isReady go only to the current one.
 */
package jp.co.valvilio.slide.service.ad.reward

import androidx.annotation.Nullable
import androidx.compose.runtime.internal.StabilityInferred
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Provider
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmSuppressWildcards

@StabilityInferred(parameters = 0)
@JvmSuppressWildcards
class NetworkRewardedVideoAd @Inject constructor(
        adNetworks: Map<Int, Provider<SlideRewardedVideoAd>>,
        @Nullable networkStrategy: FirebaseAdNetworkStrategy?
) : SlideRewardedVideoAd {
    override var rewardedVideoListener: SlideRewardedVideoListener? = null
    /**
     * Fallback strategy listing only network 1, used when the injected strategy is null or fails
     * the checks in init. Inside init, the bare name refers to the constructor parameter, so this
     * one is reached through this.
     */
    private val networkStrategy = FirebaseAdNetworkStrategy().apply {
        networks = arrayListOf(1)
    }
    private var currentAd: SlideRewardedVideoAd? = null
    /**
     * Keeps every built ad, including ones already taken from the queue, so lifecycle calls and
     * onDestroy reach them all.
     */
    private val allAds = ArrayList<SlideRewardedVideoAd>()
    /**
     * Untried ads in strategy order; polled ads are not put back, so once it drains load() reports
     * NO_AD.
     */
    private val pendingAds = LinkedList<SlideRewardedVideoAd>()

    // Forwards callbacks to rewardedVideoListener, but tries the next ad when preparing one fails
    private val internalListener = object : SlideRewardedVideoListener {
        override fun onAdClose(data: SlideRewardedAdData) {
            rewardedVideoListener?.onAdClose(data)
        }

        override fun onFailedPlaying(errorType: MovieError) {
            rewardedVideoListener?.onFailedPlaying(errorType)
        }

        override fun onFinishedPlaying() {
            rewardedVideoListener?.onFinishedPlaying()
        }

        override fun onPrepareFailure(errorType: MovieError) {
            // When no ad is left to try, the caller receives the error from the last ad that
            // failed.
            if (pendingAds.isEmpty()) {
                rewardedVideoListener?.onPrepareFailure(errorType)
            } else {
                loadNextAd()
            }
        }

        override fun onPrepareSuccess() {
            rewardedVideoListener?.onPrepareSuccess()
        }

        override fun onStartPlaying(data: SlideRewardedAdData) {
            rewardedVideoListener?.onStartPlaying(data)
        }
    }

    companion object {
        @JvmStatic
        fun isValidNetworkId(networkId: Int): Boolean {
            // Only ids 1 and 2 pass; for example, 0 and 3 are rejected.
            return networkId >= 1 && networkId < 3
        }
    }

    init {
        // 199 is the version code checked against the strategy's minimum version and blacklist
        val strategy = networkStrategy?.takeIf { strategy ->
            199 >= strategy.minVersion &&
                    !strategy.blackList.contains(199) &&
                    strategy.networks!!.any {
                        isValidNetworkId(it)
                    }
        } ?: this.networkStrategy
        // The strategy's order sets the order in which ads are tried, so networks [2, 1] queue ad
        // 2 before ad 1. The strategy only needs one valid id, so ids outside 1..2 can still be
        // looked up, and ids with no provider in the map are skipped.
        for (networkId in strategy.networks!!) {
            adNetworks[networkId]?.get()?.let {
                pendingAds.add(it)
                allAds.add(it)
            }
        }
    }


    override fun isReady(): Boolean {
        // Reports false before the first load, when there is no current ad.
        return currentAd?.isReady() ?: false
    }

    private fun loadNextAd() {
        // Detaches the previous ad so that its late callbacks no longer reach the caller.
        currentAd?.rewardedVideoListener = null
        currentAd = pendingAds.poll()
        currentAd?.rewardedVideoListener = internalListener
        currentAd?.load()
    }

    override fun load() {
        if (pendingAds.isEmpty()) {
            // No network produced an ad, so the failure is reported right away.
            rewardedVideoListener?.onPrepareFailure(MovieError.NO_AD)
        } else {
            loadNextAd()
        }
    }

    override fun play() {
        // Does nothing until load has chosen an ad.
        currentAd?.play()
    }

    override fun onPause() {
        for (ad in allAds) {
            ad.onPause()
        }
    }

    override fun onResume() {
        for (ad in allAds) {
            ad.onResume()
        }
    }

    override fun onStart() {
        for (ad in allAds) {
            ad.onStart()
        }
    }

    override fun onStop() {
        for (ad in allAds) {
            ad.onStop()
        }
    }

    override fun onDestroy() {
        for (ad in allAds) {
            // ensure that ad not holding any reference to its listener
            ad.rewardedVideoListener = null
            ad.onDestroy()
        }
    }
}
