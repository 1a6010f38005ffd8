/*
 * Drives a rewarded-video screen by building a rewarded ad from an injected builder, loading it,
 * playing it on request and handling its completion. Compose state (loadingDone, playing,
 * omikujiPrize) and a shared flow of errors are exposed to the screen, and the ad listener is the
 * only writer of loadingDone and playing here. loadAd must run before show, because show acts only
 * on the ad that loadAd stored. When playback finishes online, the debug build records the current
 * prize after a delay, while other builds sync status and reset the reward state.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.video

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.EntryPoints
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeComment
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import jp.co.valvilio.slide.service.ad.reward.MovieError
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkEntryPoint
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedAdData
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Only context, tracking and the debug flag come through the constructor; the lateinit fields are
 * injected afterwards and are read only in lazy values and callbacks, so they must be set before
 * loadAd runs.
 */
class OmikujiVideoViewModel @Inject constructor(
    context: Context,
    omikujiTracking: OmikujiTracking,
    @Named("omikujiDebug") val debugScreen: Boolean,
) : ViewModel() {
    @Inject
    lateinit var repository: OmikujiRepository

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var userRepository: UserRepository

    val loadingDone = mutableStateOf(false)
    val playing = mutableStateOf(false)

    /**
     * With no replay or buffer, an error emitted while nothing collects videoScreenError is
     * dropped.
     */
    private val errorFlow = MutableSharedFlow<OmikujiError>()
    val videoScreenError = errorFlow.asSharedFlow()
    /**
     * Starts as FirstPrize until setOmikujiPrize changes it; on the debug path this is the prize
     * that gets recorded.
     */
    val omikujiPrize = mutableStateOf(OmikujiPrize.FirstPrize)

    /**
     * 0 means no override; when debugScreen is false, mockService is never read.
     */
    private val mockNetworkId by lazy {
        debugScreen.let {
            if (it) {
                mockService.getInt(0, "omikujiNetworkStrategy")
            } else {
                0
            }
        }
    }
    private val networkParams: Bundle by lazy {
        // The Adfurikun app id of the omikuji video screen, read by the Adfuri parameter provider.
        Bundle().apply {
            putString("adfuriAppId", appConfigHolder.remoteConfig.adfurikunConfig.omikujiVideoScreen)
        }
    }
    /**
     * For example, a mock id of 3 gives a strategy whose networks list is [3].
     */
    private val networkStrategy by lazy {
        // A network picked on the debug screen replaces the remote-config list.
        if (mockNetworkId != 0) {
            FirebaseAdNetworkStrategy(networks = listOf(mockNetworkId))
        } else {
            appConfigHolder.remoteConfig.rewardedVideoNetworks
        }
    }
    /**
     * Ad loading is allowed only while the internet connection is validated.
     */
    private val adEnabledChecker: (Context) -> Boolean = {
        it.isInternetValidated()
    }
    /**
     * Created on first use in loadAd, so every ad loaded by this instance shares one listener.
     */
    private val rewardedVideoListener by lazy {
        object : SlideRewardedVideoListener {
            override fun onPrepareSuccess() {
                setLoadingDone(true)
            }

            override fun onPrepareFailure(errorType: MovieError) {
                emitError(OmikujiError.MovieError(errorType.name))
            }

            override fun onStartPlaying(data: SlideRewardedAdData) {
                setPlaying(true)
            }

            /**
             * Reports the fixed text "playing" instead of the error name, unlike prepare failures.
             */
            override fun onFailedPlaying(errorType: MovieError) {
                emitError(OmikujiError.MovieError("playing"))
            }

            override fun onAdClose(data: SlideRewardedAdData) {
            }

            /**
             * Offline, only a NetworkError is emitted, with no reward handling and no tracking;
             * online, VideoComplete is tracked right away, before the launched coroutine finishes.
             */
            override fun onFinishedPlaying() {
                val isConnected = context.isInternetValidated()

                if (!isConnected) {
                    emitError(OmikujiError.NetworkError(value = "OmikujiVideo"))
                }

                if (isConnected) {
                    if (debugScreen) {
                        viewModelScope.launch {
                            // The debug path waits two seconds and then records whatever prize is
                            // current at that moment.
                            delay(timeMillis = 2000)

                            val omikujiPrize = getOmikujiPrize()
                            repository.recordPrize(
                                prize = omikujiPrize,
                                comment = omikujiPrize.toPrizeComment()
                            )
                        }
                    } else {
                        // Any exception from syncStatus or resetRewardState becomes a ServerError;
                        // resetRewardState runs only if syncStatus returns normally.
                        viewModelScope.launch(
                            CoroutineExceptionHandler { _, _ ->
                                emitError(OmikujiError.ServerError(value = "OmikujiVideo"))
                            }
                        ) {
                            repository.syncStatus()
                            userRepository.resetRewardState()
                        }
                    }

                    omikujiTracking.track(event = OmikujiEvent.VideoComplete)
                }
            }
        }
    }

    // Loads a rewarded ad only when the checker allows it; otherwise the current ad is cleared.
    val loadAd: (
        RewardedAdNetworkComponentBuilder,
    ) -> Unit = { rewardedAdBuilder ->
        rewardedVideoAd =
            context.takeIf { adEnabledChecker(it) }?.let {
                // Builds the ad-network component with the params and strategy and gets the ad
                // from its entry point; a null ad leaves rewardedVideoAd null.
                EntryPoints.get(
                    rewardedAdBuilder
                        .setAdNetworkParams(networkParams)
                        .setNetworkStrategy(networkStrategy)
                        .build(),
                    RewardedAdNetworkEntryPoint::class.java
                ).getRewardedVideoAd()?.apply {
                    // The listener is attached before load() so that the prepare callbacks reach
                    // this ViewModel.
                    this.rewardedVideoListener = this@OmikujiVideoViewModel.rewardedVideoListener
                    load()
                }
            }
    }

    /**
     * The click is tracked even when no ad exists or it isn't ready; play() is skipped while
     * playing is already true.
     */
    val show: () -> Unit = {
        omikujiTracking.track(event = OmikujiEvent.VideoStartClick)

        rewardedVideoAd?.apply {
            if (isReady() && !playing.value) {
                play()
            }
        }
    }

    fun getLoadingDone() = loadingDone.value

    fun getOmikujiPrize() = omikujiPrize.value
    fun setOmikujiPrize(value: OmikujiPrize) {
        omikujiPrize.value = value
    }

    fun setPlaying(value: Boolean) {
        playing.value = value
    }

    /**
     * Replaced on every loadAd call, including with null when the checker refuses.
     */
    private var rewardedVideoAd: SlideRewardedVideoAd? = null

    /**
     * Launches a coroutine so that non-suspending listener callbacks can emit to the flow.
     */
    fun emitError(t: OmikujiError) {
        viewModelScope.launch {
            errorFlow.emit(t)
        }
    }

    private fun setLoadingDone(value: Boolean) {
        loadingDone.value = value
    }

    companion object
}
