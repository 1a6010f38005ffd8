/*
 * Runs a shake game in a WebView and mirrors its progress into Compose state that the screen reads
 * through curGameImageId and enableSwipe. setupWebView registers this view model under the
 * JavaScript name "FuriFuri" and configures the view. The page then calls gameLoaded, gameStep,
 * gameFinish and gyroNotSupport to change the shown frame or allow swiping. Finishing the game
 * records a tracking event and saves the updated status through the repository. The WebView is
 * held weakly and destroyed when the view model is cleared.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.game

import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

class OmikujiGameViewModel @Inject constructor(
    private val tracking: OmikujiTracking,
    private val repository: OmikujiRepository,
    @param:Named("omikujiDebug") val debugScreen: Boolean
) : ViewModel() {
    /**
     * Starts on the first frame, so an image shows before the page reports that it has loaded.
     */
    private val curGameImageState: MutableState<Int> = mutableStateOf(R.drawable.omikuji_00)
    private val enableSwipeState: MutableState<Boolean> = mutableStateOf(false)

    val curGameImageId: Int
        get() = curGameImageState.value

    val enableSwipe: Boolean
        get() = enableSwipeState.value

    /**
     * Frames are indexed by game step, and gameStep clamps to this list's size, so adding frames
     * raises the highest reachable step.
     */
    private val gameImageIds = listOf(
        R.drawable.omikuji_00,
        R.drawable.omikuji_01,
        R.drawable.omikuji_02,
        R.drawable.omikuji_03,
        R.drawable.omikuji_04,
        R.drawable.omikuji_05,
        R.drawable.omikuji_06,
        R.drawable.omikuji_07,
        R.drawable.omikuji_08,
        R.drawable.omikuji_09,
        R.drawable.omikuji_10
    )

    /**
     * Call this before loading url, because an interface added by addJavascriptInterface is only
     * visible to pages loaded after it.
     */
    fun setupWebView(webView: WebView) {
        // A weak reference lets the view be collected with its screen while onCleared can still
        // reach it to destroy it.
        webViewRef = WeakReference(webView)

        webView.addJavascriptInterface(this, "FuriFuri")

        webView.webChromeClient = object : WebChromeClient() {}
        // Setting a WebViewClient keeps navigation inside this WebView instead of handing links to
        // an external browser.
        webView.webViewClient = object : WebViewClient() {}

        webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            mediaPlaybackRequiresUserGesture = false
        }
    }

    @JavascriptInterface
    fun gameLoaded() {
        Timber.d("Omikuji Game Loaded")
        // Resets the shown frame to step 0, so a reloaded page starts from the first image.
        setCurGameImageId(gameImageIds[0])
    }

    @JavascriptInterface
    fun gameFinish() {
        Timber.d("Omikuji Game Finish")
        tracking.track(OmikujiEvent.GameComplete)
        // Mark the game as played and the prize as not yet claimed
        viewModelScope.launch {
            // Uses a default status when the flow completes without a value, then changes only the
            // two flags and keeps every other stored field.
            val status = repository.omikujiStatusData.firstOrNull() ?: OmikujiStatusData()
            repository.saveStatus(
                status.copy(
                    furifuriDone = true,
                    played = false
                )
            )
        }
    }

    @JavascriptInterface
    fun gameStep(index: Int) {
        Timber.d("Omikuji Game Step: $index")
        // Out-of-range steps from the page are clamped before indexing, for example 15 becomes 10
        // and -2 becomes 0.
        val safeIndex = index.coerceIn(0, gameImageIds.size - 1)
        setCurGameImageId(gameImageIds[safeIndex])
    }

    @JavascriptInterface
    fun gyroNotSupport() {
        // This only turns swiping on, and nothing in this class turns it off again.
        setEnableSwipe(true)
    }

    private fun setCurGameImageId(id: Int) {
        curGameImageState.value = id
    }

    private fun setEnableSwipe(enabled: Boolean) {
        enableSwipeState.value = enabled
    }

    override fun onCleared() {
        super.onCleared()
        // get() is null if setupWebView never ran or the view was already collected, and in that
        // case nothing is destroyed.
        webViewRef.get()?.destroy()
    }

    private var webViewRef = WeakReference<WebView>(null)

    /**
     * The game page is served from the app's bundled assets through the android_asset file path.
     */
    val url = "file:///android_asset/html/furifuri_demo.html"
}
