/*
 * Holds the state and JavaScript bridge for a web-content screen. Compose-observed fields say
 * which UI components show and carry the ad's points and favorite data. Single-fire LiveData
 * events tell the host to close, show a popup, finish loading or allow media playback. Page script
 * calls the @JavascriptInterface methods, setupAd fills state from an ad, and onCleared releases
 * cached sound players.
 */
package jp.co.valvilio.slide.debug.ui.webview

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.webkit.JavascriptInterface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class SlideWebViewModel @Inject constructor(
    context: Context
) : ViewModel() {
    /**
     * Starts with the top bar, close and share shown; each change assigns a new set, because
     * mutating the held set in place would not register as a state change for Compose.
     */
    var uiComponents: Set<String> by mutableStateOf(setOf("top-bar", "close", "share"))
        private set

    @JavascriptInterface
    fun removeUiComponent(component: String) {
        uiComponents = uiComponents.toMutableSet().apply { remove(component) }
    }

    private val _closeEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent
    private val _popupEvent = SingleLiveEvent<PopupData>()
    val popupEvent: LiveData<PopupData> = _popupEvent
    private val _loadingCompleteEvent = SingleLiveEvent<Unit>()
    val loadingCompleteEvent: LiveData<Unit> = _loadingCompleteEvent
    val enableMediaPlaybackEvent = SingleLiveEvent<Unit>()

    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    private val mediaPlayerMap: MutableMap<Int, MediaPlayer> by lazy {
        mutableMapOf()
    }

    /**
     * Caches one player per sound id, though every id loads the same raw resource; if creation
     * returns null nothing is cached and no sound plays.
     */
    private val soundPlayer: (Int) -> MediaPlayer? = { soundId ->
        mediaPlayerMap.getOrElse(soundId) {
            val mediaPlayer = MediaPlayer.create(
                context,
                jp.co.valvilio.slide.R.raw.pointsound_new
            )
            // If the check below fails, for example with the ringer on vibrate and the player
            // idle, the lambda returns null and playSound stays silent; a player that passes is
            // rewound to 0, so a sound already playing restarts.
            mediaPlayer?.also {
                it.isLooping = false
                mediaPlayerMap[soundId] = it
            }
        }?.takeIf { // 条件判断: play when the ringer is normal and no music is active, or restart if already playing
            ((audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) && (audioManager?.isMusicActive == false)) || it.isPlaying
        }?.also { it.seekTo(0) }
    }

    /**
     * Set outside this class; setupAd reads it to decide whether to hide engage-loading.
     */
    var loadingDoneFromWebContent = false
    var points by mutableStateOf(0)
    var engaged by mutableStateOf(false)
    var loadingEnded by mutableStateOf(false)
    var favorite by mutableStateOf(false)
    var favoriteCount by mutableStateOf(0)
    var loadingDoneText by mutableStateOf("")
    var webViewUrl by mutableStateOf("")
    var showProgressBar by mutableStateOf(true)


    fun setupAd(ad: SlideAdModel) {
        val adId = ad.adId
        val adDetail = ad.adDetail

        val adStatus = ad.adStatus
        val globalCounter = adStatus.globalCounter
        val userAction = adStatus.userAction

        points = adDetail.incentive.pointUnit
        favorite = userAction.favorite
        favoriteCount = globalCounter.favorite
        engaged = userAction.engagement


        // show/hide favorite icon
        if (adId.toString().contains("3") || adId < 1000000000L || ad.localAdType == LocalAdType.RUNA_CARD) {
            removeUiComponent("favorite")
        } else {
            addUiComponent("favorite")
        }

        // show/hide points related view
        if (points <= 0) {
            removeUiComponent("points")
            removeUiComponent("engage-loading")
        } else {
            addUiComponent("points")
            addUiComponent("engage-loading")
        }
        // Runs after the points branch so it can undo that branch's add: with points 5, loading
        // already done and not engaged, engage-loading is added and then removed.
        if (loadingDoneFromWebContent && engaged.not()) {
            removeUiComponent("engage-loading")
        }
    }

    @JavascriptInterface
    fun version(): Int {
        return 158
    }

    @JavascriptInterface
    fun showPopupDialog(imgUrl: String?, title: String?, message: String?, button: String?, onClickUrl: String?) {
        // JavaScript interface calls arrive on a WebView thread, so the event is set inside
        // viewModelScope, which runs on the main thread where LiveData values must be set.
        viewModelScope.launch {
            // A null title or message becomes an empty string and a null button label becomes OK;
            // the image and click URLs stay nullable.
            _popupEvent.value = PopupData(
                imgUrl = imgUrl,
                title = title.orEmpty(),
                message = message.orEmpty(),
                button = button ?: "OK",
                onClickUrl = onClickUrl
            )
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        viewModelScope.launch {
            _closeEvent.value = null
        }
    }

    /**
     * JvmOverloads also generates a no-argument overload, which uses sound id 0.
     */
    @JavascriptInterface
    @JvmOverloads
    fun playSound(soundId: Int = 0) {
        soundPlayer(soundId)?.start()
    }

    override fun onCleared() {
        // Released players are removed from the map so none is reused after release.
        mediaPlayerMap.values.forEach { it.release() }
        mediaPlayerMap.clear()
        super.onCleared()
    }

    data class PopupData(val imgUrl: String?, val title: String, val message: String, val button: String, val onClickUrl: String?)

    @JavascriptInterface
    fun hideToolBar() {
        removeUiComponent("top-bar")
    }

    @JavascriptInterface
    fun addUiComponent(component: String) {
        uiComponents = uiComponents + setOf(component)
    }

    @JavascriptInterface
    fun loadingComplete() {
        viewModelScope.launch {
            _loadingCompleteEvent.value = null
        }
    }

    @JavascriptInterface
    fun allowMediaPlayback() {
        viewModelScope.launch {
            enableMediaPlaybackEvent.value = null
        }
    }
}
