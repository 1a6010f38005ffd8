/*
 * A ViewModel that connects a WebView's JavaScript to the native screen. Its JavaScript-callable
 * methods show or hide UI components, send one-shot events for popups, loading completion, closing
 * and media playback, and play a point sound. All UI state lives in one MutableStateFlow, which is
 * changed through copy-based updates and exposed read-only as webViewUiState; setupAd fills it
 * from an ad model and decides which components appear. Events are set inside viewModelScope, so
 * calls arriving on the JavaScript bridge thread reach observers on the main dispatcher. Media
 * players are cached per sound id and released in onCleared.
 */
package jp.co.valvilio.sps.web.webview

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.SingleLiveEvent
import jp.co.valvilio.sps.web.webview.model.WebViewLandingPageModel
import jp.co.valvilio.sps.web.webview.ui.SlideWebViewComponent
import jp.co.valvilio.sps.web.webview.ui.WebViewUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScreenWebViewModel : ViewModel(), IScreenWebViewModel {
    /**
     * The payload of popupEvent; showPopupDialog fills in defaults, so title, message and button
     * are never null.
     */
    data class PopupData(
        val imgUrl: String?,
        val title: String,
        val message: String,
        val button: String,
        val onClickUrl: String?,
    )

    /**
     * Read lazily on first use, so ScreenSdk.appContext must be set before any sound, version or
     * audio call.
     */
    private val appContext by lazy { ScreenSdk.appContext }

    /**
     * Every change goes through update, which retries atomically, so concurrent writes from the
     * bridge thread and the main thread are not lost.
     */
    internal val mutableUiState = MutableStateFlow(WebViewUiState())
    override val webViewUiState: StateFlow<WebViewUiState> = mutableUiState.asStateFlow()

    private val mutableCloseEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> get () = mutableCloseEvent

    private val mutablePopupEvent = SingleLiveEvent<PopupData>()
    val popupEvent: LiveData<PopupData> get () = mutablePopupEvent

    private val mutableLoadingCompleteEvent = SingleLiveEvent<Unit>()
    val loadingCompleteEvent: LiveData<Unit> get() = mutableLoadingCompleteEvent

    /**
     * Unlike the other events, this is public and mutable; allowMediaPlayback fires it by setting
     * null.
     */
    val enableMediaPlaybackEvent = SingleLiveEvent<Unit>()

    /**
     * Null if the service is not an AudioManager; then both checks in mediaPlayerProvider compare
     * null and fail, so a sound can only restart a player that is already playing.
     */
    private val audioManager: AudioManager? by lazy {
        appContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Holds one player per sound id, created on first request and reused until onCleared.
     */
    private val mediaPlayerMap: MutableMap<Int, MediaPlayer> by lazy { mutableMapOf<Int, MediaPlayer>() }

    // Returns a rewound player only if sound may be played now or the player is already playing.
    private val mediaPlayerProvider: (Int) -> MediaPlayer? = { soundId ->
        val mediaPlayer: MediaPlayer? = mediaPlayerMap[soundId] ?: MediaPlayer.create(
            appContext.applicationContext,
            when (soundId) {
                // Every soundId maps to the same raw resource, but different ids still get
                // separate cached players.
                0 -> R.raw.pointsound_new
                else -> R.raw.pointsound_new
            },
        )?.also { mp ->
            mp.isLooping = false
            // A player is cached only when create returns non-null; a failed create is tried again
            // on the next call.
            mediaPlayerMap[soundId] = mp
        }

        mediaPlayer?.takeIf {
            // Playback is allowed only in normal ringer mode with no other music active; a player
            // that is already playing passes anyway and is rewound to 0, so repeated calls restart
            // it.
            val playSoundIfAllowed = audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                audioManager?.isMusicActive == false
            playSoundIfAllowed || it.isPlaying
        }?.apply { seekTo(0) }
    }

    /**
     * Players are released and the map is emptied, so the provider can never hand out a released
     * player.
     */
    override fun onCleared() {
        mediaPlayerMap.values.forEach { it.release() }
        mediaPlayerMap.clear()
        super.onCleared()
    }

    /**
     * Set from outside this class; setupAd reads it to decide whether to drop EngageLoading.
     */
    var loadingDoneFromWebContent = false

    internal fun setupAd(ad: WebViewLandingPageModel) {
        mutableUiState.update { currentState ->
            currentState.copy(
                isFavorite = ad.like ?: false,
                favoriteCount = ad.likeCount,
                points = ad.pointValue,
                engaged = ad.engage,
            )
        }
        // A null like hides Favorite; otherwise isFavorite mirrors its value.
        if (ad.like == null) {
            removeComponent(SlideWebViewComponent.Favorite)
        } else {
            addComponent(SlideWebViewComponent.Favorite)
        }
        // For example, pointValue 0 removes all three point components, and any positive value
        // adds them.
        if (ad.pointValue <= 0) {
            removeComponent(SlideWebViewComponent.Points)
            removeComponent(SlideWebViewComponent.EngageLoading)
            removeComponent(SlideWebViewComponent.PointAdInfo)
        } else {
            addComponent(SlideWebViewComponent.Points)
            addComponent(SlideWebViewComponent.EngageLoading)
            addComponent(SlideWebViewComponent.PointAdInfo)
        }

        // This runs after the point branch, so it overrides it: with pointValue 10, engage false
        // and this flag true, EngageLoading is added and then removed, leaving Points and
        // PointAdInfo.
        if (loadingDoneFromWebContent && !ad.engage) {
            removeComponent(SlideWebViewComponent.EngageLoading)
        }
    }

    @JavascriptInterface
    fun addUiComponent(component: String) {
        // Names that fromName does not recognise are ignored without error.
        val uiComponent = SlideWebViewComponent.fromName(component) ?: return
        addComponent(uiComponent)
    }

    @JavascriptInterface
    fun removeUiComponent(component: String) {
        val uiComponent = SlideWebViewComponent.fromName(component) ?: return
        removeComponent(uiComponent)
    }

    @JavascriptInterface
    fun showPopupDialog(imgUrl: String?, title: String?, message: String?, button: String?, onClickUrl: String?) {
        viewModelScope.launch {
            // A null title or message becomes an empty string and a null button becomes "OK";
            // imgUrl and onClickUrl stay nullable.
            val data = PopupData(imgUrl, title ?: "", message ?: "", button ?: "OK", onClickUrl)
            mutablePopupEvent.value = data
        }
    }


    @JavascriptInterface
    fun loadingComplete() {
        viewModelScope.launch {
            mutableLoadingCompleteEvent.value = null
        }
    }

    @JavascriptInterface
    fun hideToolBar() {
        // This depends on fromName mapping TopBar.value back to TopBar; otherwise nothing is
        // removed.
        removeUiComponent(SlideWebViewComponent.TopBar.value)
    }

    @JavascriptInterface
    fun closeWebView() {
        viewModelScope.launch {
            mutableCloseEvent.value = null // Triggers event for view to handle.
        }
    }

    /**
     * Returns the host package's versionCode; NameNotFoundException propagates to the caller.
     */
    @JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    fun version(): Int = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode

    @JavascriptInterface
    fun allowMediaPlayback() {
        viewModelScope.launch {
            enableMediaPlaybackEvent.value = null // Triggers event for view to handle.
        }
    }

    @JvmOverloads
    @JavascriptInterface
    fun playSound(soundId: Int = 0) {
        // Does nothing when the provider returns null, either because playback is not allowed or
        // because the player could not be created.
        mediaPlayerProvider(soundId)?.start()
    }

    fun setWebViewUrl(webViewUrl: String) {
        mutableUiState.update { currentState ->
            currentState.copy(webViewUrl = webViewUrl)
        }
    }

    fun setLoadingDoneText(loadingDoneText: String) {
        mutableUiState.update { currentState ->
            currentState.copy(loadingDoneText = loadingDoneText)
        }
    }

    fun setShowProgressBar(showProgressBar: Boolean) {
        mutableUiState.update { currentState ->
            currentState.copy(showProgressBar = showProgressBar)
        }
    }

    fun setHasLoadingEnded(hasLoadingEnded: Boolean) {
        mutableUiState.update { currentState ->
            currentState.copy(hasLoadingEnded = hasLoadingEnded)
        }
    }

    /**
     * Adds by set union, so adding the same component twice leaves the set unchanged.
     */
    fun addComponent(component: SlideWebViewComponent) {
        mutableUiState.update { currentState ->
            currentState.copy(uiComponents = currentState.uiComponents + setOf(component))
        }
    }

    /**
     * Removing a component that is not present still writes an equal copy of the state.
     */
    private fun removeComponent(component: SlideWebViewComponent) {
        mutableUiState.update { currentState ->
            val set = currentState.uiComponents.toMutableSet().apply {
                remove(element = component)
            }
            currentState.copy(uiComponents = set)
        }
    }

    /**
     * The cases are checked in order: isPR wins over engaged, and engaged wins over isDone.
     */
    fun setLoadingState(
        isPR: Boolean,
        doneText: String,
        isDone: Boolean,
        transitionToFinishState: () -> Unit,
    ) {
        mutableUiState.update { currentState ->
            when {
                isPR -> {
                    currentState.copy(
                        hasLoadingEnded = true,
                        loadingDoneText = "PR",
                    )
                }

                currentState.engaged -> {
                    currentState.copy(
                        hasLoadingEnded = true,
                        loadingDoneText = doneText,
                    )
                }

                isDone -> {
                    // This callback runs inside the update lambda, which MutableStateFlow.update
                    // may run again if another write races it.
                    transitionToFinishState()
                    currentState.copy(hasLoadingEnded = true)
                }

                else -> {
                    // Reached only when isPR, engaged and isDone are all false; loading is then
                    // marked not ended.
                    currentState.copy(hasLoadingEnded = false)
                }
            }
        }
    }
}
