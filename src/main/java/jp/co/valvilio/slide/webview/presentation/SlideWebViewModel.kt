/*
 * Backs an in-app browser screen that shows an ad page, acting both as the state holder for the
 * screen and as the JavaScript bridge object the page calls into. Page script calls the bridge
 * methods to close the screen, report loading, show popups, play a sound or add and remove named
 * UI components. Those calls become one-shot LiveData events or changes to the UiState flow. The
 * screen code calls setupAd with the ad, which sets points, the engaged flag and the favorite
 * counters, and picks the visible components. The screen later calls setLoadingState to choose the
 * label shown when loading ends.
 */
package jp.co.valvilio.slide.webview.presentation

import android.app.Service
import android.media.AudioManager
import android.media.MediaPlayer
import android.webkit.JavascriptInterface
import androidx.annotation.RawRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Marking the tracking screen in init means each new instance records the internal browser as the
 * current screen as soon as it is constructed.
 */
class SlideWebViewModel @Inject constructor(
    val slideApp: SlideApp,
    private val appConfigHolder: AppConfigHolder
) : ViewModel() {

    init {
        slideApp.currentTrackingScreen = TrackingScreen.InternalBrowser
    }

    /**
     * This is field-injected after the constructor runs, so init must not use it; logContentsClick
     * depends on it being set.
     */
    @Inject
    lateinit var trackBehaviorEventUseCase: TrackBehaviorEventUseCase

    private val mutableUiState = MutableStateFlow(WebViewUiState())

    val webViewUiState: StateFlow<WebViewUiState> = mutableUiState.asStateFlow()

    /**
     * Set from the ad's point unit in setupAd; a value above zero turns on the point components
     * and lets loadingComplete fire its event.
     */
    var points by mutableStateOf(0)

    var engaged by mutableStateOf(false)

    private val mutableCloseEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit>
        get() = mutableCloseEvent

    private val mutablePopupEvent = SingleLiveEvent<PopupData>()
    val popupEvent: LiveData<PopupData>
        get() = mutablePopupEvent

    private val mutableLoadingCompleteEvent = SingleLiveEvent<Unit>()
    val loadingCompleteEvent: LiveData<Unit>
        get() = mutableLoadingCompleteEvent

    val enableMediaPlaybackEvent = SingleLiveEvent<Unit>()

    /**
     * Written from outside and read only by setupAd, so it has to be set before setupAd runs to
     * have any effect.
     */
    var loadingDoneFromWebContent = false

    private val audioManager by lazy {
        slideApp.getSystemService(Service.AUDIO_SERVICE) as? AudioManager
    }
    /**
     * Caches one MediaPlayer per requested id so repeated sounds reuse a player; onCleared
     * releases every entry.
     */
    private val mediaPlayerMap by lazy { mutableMapOf<Int, MediaPlayer>() }

    /**
     * Whatever the requested id, the player is created from the pointsound_new resource and cached
     * under that id. Null is returned when creation fails or the sound check below rejects it.
     */
    private fun getSoundPlayer(@RawRes soundId: Int): MediaPlayer? {
        var soundPlayer = mediaPlayerMap[soundId]
        if (soundPlayer == null) {
            soundPlayer = MediaPlayer.create(slideApp.applicationContext, R.raw.pointsound_new)
            soundPlayer?.let {
                it.isLooping = false
                mediaPlayerMap[soundId] = it
            }
        }

        if (soundPlayer != null) {
            @Suppress("LocalVariableName") val _audioManager = audioManager
            // Only play sound when the ringer is on and no music is active, unless it is already playing.
            if ((_audioManager == null ||
                    _audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL ||
                    audioManager == null ||
                    audioManager!!.isMusicActive) &&
                !soundPlayer.isPlaying
            ) {
                soundPlayer = null
            }
        }
        // Rewinding means a reused player starts from the beginning on the next start call.
        if (soundPlayer != null) {
            soundPlayer.seekTo(0)
        }
        return soundPlayer
    }

    @JavascriptInterface
    fun closeWebView() {
        // Bridge methods run on a background thread, while LiveData's setValue must run on the
        // main thread. Launching in viewModelScope moves the write there, and the null value just
        // signals the event.
        viewModelScope.launch {
            mutableCloseEvent.value = null
        }
    }

    @JavascriptInterface
    fun loadingComplete() {
        // The event fires only for an ad that pays points and has not been engaged yet. For
        // example, points 10 with engaged false fires, but points 0 does not.
        if (!engaged && points > 0) {
            viewModelScope.launch {
                mutableLoadingCompleteEvent.value = null
            }
        }
    }

    @JavascriptInterface
    fun allowMediaPlayback() {
        viewModelScope.launch {
            enableMediaPlaybackEvent.value = null
        }
    }

    @JavascriptInterface
    fun hideToolBar() {
        removeUiComponent("top-bar")
    }

    @JavascriptInterface
    fun addUiComponent(component: String) {
        mutableUiState.update {
            it.copy(uiComponents = it.uiComponents + setOf(component))
        }
    }

    @JavascriptInterface
    fun removeUiComponent(component: String) {
        // Copying into a new set leaves the previous state's set untouched; update may run this
        // lambda more than once, so it must not mutate shared data.
        mutableUiState.update {
            it.copy(
                uiComponents = it.uiComponents.toMutableSet().also { set ->
                    set.remove(component)
                }
            )
        }
    }

    @JavascriptInterface
    fun version(): Int {
        return 199
    }

    /**
     * JvmOverloads also generates a no-argument overload that passes 0. Nothing plays when the
     * provider returns null.
     */
    @JvmOverloads
    @JavascriptInterface
    fun playSound(@RawRes soundId: Int = 0) {
        soundPlayerProvider(soundId)?.start()
    }

    /**
     * Releases the native player resources before the ViewModel goes away.
     */
    override fun onCleared() {
        mediaPlayerMap.values.forEach { it.release() }
        mediaPlayerMap.clear()
        super.onCleared()
    }

    @JavascriptInterface
    fun showPopupDialog(imgUrl: String?, title: String?, message: String?, button: String?, onClickUrl: String?) {
        viewModelScope.launch {
            // Missing text falls back to empty strings and the button to "OK", so a call with only
            // a message still shows a usable dialog.
            mutablePopupEvent.value = PopupData(imgUrl, title ?: "", message ?: "", button ?: "OK", onClickUrl)
        }
    }

    @JavascriptInterface
    fun logContentsClick(from: String?, url: String?) {
        if (!url.isNullOrBlank()) {
            // The match ignores case, so "Flyer" and "FLYER" are both tracked; blank URLs and any
            // other source are ignored.
            if (from?.lowercase() == "flyer") {
                trackBehaviorEventUseCase.trackAsync(
                    GenericBehaviorAction.FlyerContentsClick(
                        actionData = GenericBehaviorActionData.FlyerContentsClick(url)
                    )
                )
            }
        }
    }

    data class PopupData(
        val imgUrl: String?,
        val title: String,
        val message: String,
        val button: String,
        val onClickUrl: String?
    )

    fun setWebViewUrl(webViewUrl: String) {
        mutableUiState.update {
            it.copy(webViewUrl = webViewUrl)
        }
    }

    fun setupAd(ad: SlideAdModel) {
        val adId = ad.adId
        val adDetail = ad.adDetail
        val adStatus = ad.adStatus
        val globalCounter = adStatus.globalCounter
        val userAction = adStatus.userAction
        points = adDetail.incentive.pointUnit

        mutableUiState.update {
            it.copy(
                isFavorite = userAction.favorite,
                favoriteCount = globalCounter.favorite
            )
        }

        engaged = userAction.engagement

        // The favorite control is hidden when the id's text starts with "3", the id is below
        // 1000000000, or the ad is a RUNA web card. For example, 3500000000 hides it, while
        // 2000000000 shows it.
        if (adId.toString().startsWith("3") ||
            adId < 1000000000L ||
            ad.localAdType == LocalAdType.RUNA_WEB_CARD
        ) {
            removeUiComponent(UI_FAVORITE)
        } else {
            addUiComponent(UI_FAVORITE)
        }

        if (points > 0) {
            addUiComponent(UI_POINTS)
            addUiComponent(UI_ENGAGE_LOADING)

            if (appConfigHolder.pointAdInfoEnabled) {
                addUiComponent(UI_POINT_AD_INFO)
            } else {
                removeUiComponent(UI_POINT_AD_INFO)
            }
        } else {
            removeUiComponent(UI_POINTS)
            removeUiComponent(UI_ENGAGE_LOADING)
            removeUiComponent(UI_POINT_AD_INFO)
        }
        // This runs after the point branch, so it can take away the engage-loading component that
        // branch just added.
        if (loadingDoneFromWebContent && !engaged) {
            removeUiComponent(UI_ENGAGE_LOADING)
        }

        // Checked last so that, for travel affiliate ads, it overrides every earlier choice and
        // leaves only the back control added.
        if (ad.adDetail.adType == AdType.AFFILIATE_TRAVEL) {
            removeUiComponent(UI_POINTS)
            removeUiComponent(UI_ENGAGE_LOADING)
            removeUiComponent(UI_POINT_AD_INFO)
            removeUiComponent(UI_FAVORITE)
            removeUiComponent(UI_SHARE)
            addUiComponent(UI_BACK)
        }
    }

    fun setLoadingState(
        isPR: Boolean,
        isLockScreenOn: Boolean,
        doneText: String,
        offText: String,
        isDone: Boolean,
        transitionToFinishState: () -> Unit
    ) {
        var finish = false
        // The first matching branch wins, so a PR ad never triggers the finish callback even when
        // isDone is true. finish is reset inside the lambda because update can retry it.
        mutableUiState.update {
            finish = false
            when {
                isPR -> it.copy(hasLoadingEnded = true, loadingDoneText = "PR")

                engaged -> it.copy(hasLoadingEnded = true, loadingDoneText = doneText)

                !isLockScreenOn -> it.copy(hasLoadingEnded = true, loadingDoneText = offText)

                isDone -> {
                    finish = true
                    it.copy(hasLoadingEnded = true)
                }

                else -> it.copy(hasLoadingEnded = false)
            }
        }
        // The callback runs after the state update and outside its lambda, so a retried update
        // cannot call it twice.
        if (finish) {
            transitionToFinishState.invoke()
        }
    }

    fun setLoadingDoneText(loadingDoneText: String) {
        mutableUiState.update {
            it.copy(loadingDoneText = loadingDoneText)
        }
    }

    fun setHasLoadingEnded(hasLoadingEnded: Boolean) {
        mutableUiState.update {
            it.copy(hasLoadingEnded = hasLoadingEnded)
        }
    }

    fun setShowProgressBar(showProgressBar: Boolean) {
        mutableUiState.update {
            it.copy(showProgressBar = showProgressBar)
        }
    }

    /**
     * playSound calls through this function value, which simply forwards to getSoundPlayer.
     */
    private val soundPlayerProvider = fun(soundId: Int) = getSoundPlayer(soundId)

    /**
     * These strings are the keys stored in uiComponents, shared by setupAd and the bridge add and
     * remove calls.
     */
    companion object {
        private const val UI_POINTS = "points"
        private const val UI_ENGAGE_LOADING = "engage-loading"
        private const val UI_POINT_AD_INFO = "point-ad-info"
        private const val UI_FAVORITE = "favorite"
        private const val UI_SHARE = "share"
        private const val UI_BACK = "back"
    }
}
