/*
 * Hosts an ad page in a WebView inside a FrameLayout and turns page events into load state,
 * visibility, impressions and clicks. loadUrl derives the spot id and whether the URL is Runa
 * content, then loads the page. The page script calls back through the members exposed as SPS
 * (load result, ad size, visible ratio, tracking actions), and AdWebViewClient feeds in
 * navigations and tracking requests. Layout snapshots pushed through emitVisibility become a
 * visible ratio, and once the loaded ad is at least half visible the stored viewable request is
 * replayed at most once. A Compose overlay adds debug controls switched by mock-service flags, and
 * destroy tears down the web view and both collector jobs.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.lifecycle.LiveData
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.ads.model.buildSlideAdModel
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.util.conditional
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import timber.log.Timber

/**
 * localAdWebViewData is used only while constructing, to seed transitionBrowser and to configure
 * the AdWebViewClient; fillHeight shapes both the layout params and setAdSize.
 */
@AndroidEntryPoint(FrameLayout::class)
class RunaWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    localAdWebViewData: LocalAdWebViewData = LocalAdWebViewData(),
    private val fillHeight: Boolean = false
) : Hilt_RunaWebView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var adTrackingService: AdTrackingService

    @Inject
    lateinit var mockService: MockService

    /**
     * Called with the target URL just before a gesture click opens the in-app web screen.
     */
    var onNonTransitionalClick: ((String) -> Unit)? = null
    /**
     * Called with the target URL just before a gesture click opens the external browser.
     */
    var onBannerClick: ((String) -> Unit)? = null

    /**
     * Zero-based; every tracking call reports adPosition + 1.
     */
    internal var adPosition: Int = 0

    /**
     * Set by trackFromAd; when true, clicks from page gestures are not recorded by this view.
     */
    internal var fromAdScope: Boolean = false

    /**
     * Written by AdWebViewClient.onPageStarted and compared with failing request URLs.
     */
    var currentUrl: String? = null

    private var visibleRatio: Float = 0F

    /**
     * Last viewable-tracking request seen by AdWebViewClient; replayed later when the ad becomes
     * viewable.
     */
    internal var lastRequest: WebResourceRequest? = null

    private var hasPointAdvert by mutableStateOf(false)
    private var done by mutableStateOf(false)

    /**
     * Stays Loading until the page calls onLoadSuccess or onLoadFailure; InView is set only after
     * a viewable impression is sent for Runa content.
     */
    enum class AdLoadState {
        Loading,
        Loaded,
        InView,
        Failure,
    }

    /**
     * Compose state read by the debug overlay; the layout collector forwards ratios only while
     * this is Loaded, so after InView or Failure layout changes trigger nothing.
     */
    var adLoadState by mutableStateOf(AdLoadState.Loading)
    /**
     * Exposed read-only as adLoadEvent and updated alongside adLoadState in onLoadSuccess and
     * onLoadFailure.
     */
    private val adLoadSource: SingleLiveEvent<AdLoadState> = SingleLiveEvent()
    val adLoadEvent: LiveData<AdLoadState> = adLoadSource
    var isRunaContent by mutableStateOf(false)
        private set
    var transitionBrowser by mutableStateOf(localAdWebViewData.transitionBrowser)
        private set
    private val emitVisibilityFlow = MutableSharedFlow<VisibilityInfo>()
    /**
     * Carries whether at least half the view is visible; fed both by the layout collector and by
     * the page through setVisibleRatio.
     */
    private val emitVisibleRatioFlow = MutableSharedFlow<Boolean>()

    /**
     * Set once the ad first becomes at least half visible; AdWebViewClient sends a new tracking
     * request immediately only after this.
     */
    internal val viewableReady = AtomicBoolean(false)
    /**
     * Keeps the viewable impression to at most one send for this view.
     */
    internal val impressionSent = AtomicBoolean(false)
    /**
     * These flags are never reset, so a second loadUrl logs neither adRequest nor loaded/error
     * again.
     */
    private var adRequestSent = AtomicBoolean(false)
    private var loadResultSent = AtomicBoolean(false)
    internal var spotId: String = ""

    /**
     * The setter is callable from page scripts, so the page supplies the tracking info used in
     * click and impression ids.
     */
    @set:JavascriptInterface
    var trackInfo: String = ""

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Debug switches from the mock service, read on first use and then fixed for this view's
     * lifetime.
     */
    private val impStatusDebug by lazy { mockService.getBoolean("runaStatus", false) }
    private val clickActionDebug by lazy { mockService.getBoolean("runaClickAction", false) }
    internal val inViewDebug by lazy { mockService.getBoolean("runaInView", false) }
    private val keepWebView by lazy { mockService.getBoolean("runaKeepWebview", false) }

    private val RunaWebView.isAnyDebugEnabled: Boolean
        get() = impStatusDebug || clickActionDebug || inViewDebug

    /**
     * Null after destroy unless keepWebView is set, so every use goes through a null-safe call.
     */
    internal var webView: WebView? = null
    private val visibilityEventJob: Job
    private val visibleRatioEventJob: Job

    init {
        @SuppressLint("SetJavaScriptEnabled")
        fun buildWebView(): WebView {
            return WebView(context).apply {
                // Width fills the parent and height follows the content unless fillHeight is set;
                // setAdSize later replaces both.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (fillHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.gravity = Gravity.CENTER
                }

                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // Exposes every @JavascriptInterface member of this view, including the trackInfo
                // setter, to page scripts as the global SPS.
                addJavascriptInterface(this@RunaWebView, "SPS")
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                webViewClient = AdWebViewClient(this@RunaWebView, localAdWebViewData, context)
            }
        }

        webView = buildWebView()

        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (fillHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = Gravity.CENTER
        }
        addView(webView)

        // Share of the web view's height that lies inside both the layout bounds and the window content area
        visibilityEventJob = CoroutineScope(Dispatchers.IO).launch {
            emitVisibilityFlow.collect {
                visibleRatio = try {
                    val rootRect = Rect().apply {
                        // Window content area: the root bounds shifted by the content insets.
                        val contentLayoutRect = it.viewCoordinates.findRootCoordinates().boundsInRoot()
                        left = (contentLayoutRect.left + it.contentInsets.left).toInt()
                        top = (contentLayoutRect.top + it.contentInsets.top).toInt()
                        right = (contentLayoutRect.right + it.contentInsets.right).toInt()
                        bottom = (contentLayoutRect.bottom + it.contentInsets.bottom).toInt()
                    }
                    val layoutRect = it.viewCoordinates.boundsInRoot().run {
                        Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                    }
                    val clipRect = Rect()
                    // Part of the web view actually on screen in window coordinates, after
                    // clipping by its parents.
                    webView?.getGlobalVisibleRect(clipRect)

                    // Example: a clipped part 300 px tall over a measured height of 400 px gives
                    // 0.75; a ratio above 1 is clamped to 1, and missing the window or the layout
                    // gives 0.
                    if (layoutRect.intersect(rootRect) && clipRect.intersect(layoutRect)) {
                        (clipRect.height().toFloat() / measuredHeight).let {
                            when {
                                it > 1.0 -> 1F
                                it < .0 -> .0F
                                else -> it
                            }
                        }
                    } else .0F
                } catch (_: Exception) {
                    .0F
                }.also {
                    visibleRatio = it
                }

                // Ratios are forwarded only while Loaded, so layout changes cannot trigger the
                // viewable impression before the page reports success.
                if (adLoadState == AdLoadState.Loaded) {
                    emitVisibleRatioFlow.emit(visibleRatio >= .5f)
                }
            }
        }
        visibleRatioEventJob =
            CoroutineScope(Dispatchers.IO).launch {
                // Fires only on a change to true: false, true, true, false, true yields two
                // triggers, and impressionSent still limits the send to one.
                emitVisibleRatioFlow
                    .distinctUntilChanged()
                    .filter { it }
                    .collect {
                        viewableReady.set(true)
                        // In in-view debug mode the send is left to the IV button.
                        if (!inViewDebug) {
                            lastRequest?.trackViewableImpression(
                                webView,
                                this@RunaWebView
                            )
                        }
                    }
            }

        // Debug overlay added above the web view; it draws nothing unless the content is Runa and
        // at least one debug flag is on.
        ComposeView(context).apply {
            setContent {
                if (isRunaContent && isAnyDebugEnabled) {
                    val coroutineScope = rememberCoroutineScope()
                    Row(
                        modifier = Modifier
                            .conditional(adLoadState == AdLoadState.Loaded) { fillMaxWidth() }
                            .conditional(impStatusDebug) {
                                // Yellow border while Loaded, blue once the viewable impression
                                // has set InView.
                                when (adLoadState) {
                                    AdLoadState.Loaded -> border(
                                        4.dp,
                                        Color.Yellow
                                    )

                                    AdLoadState.InView -> border(
                                        4.dp,
                                        Color.Blue
                                    )

                                    else -> this
                                }
                            },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        val colors = ButtonDefaults.buttonColors(
                            backgroundColor = RakutenRed,
                            contentColor = Color.White
                        )
                        // Toggles transitionBrowser, which AdWebViewClient reads on the next
                        // gesture click.
                        if (clickActionDebug) {
                            Button(
                                onClick = {
                                    transitionBrowser = !transitionBrowser
                                    context.showMessage(if (transitionBrowser) "open in browser" else "open in webview")
                                },
                                Modifier.padding(end = 4.dp),
                                colors = colors
                            ) { Text("Trans") }
                        }

                        // Sends the viewable impression by hand only if viewableReady is set;
                        // compareAndSet clears it, so each viewable trigger allows one press.
                        if (inViewDebug) {
                            Button(
                                onClick = {
                                    if (viewableReady.compareAndSet(true, false)) {
                                        lastRequest?.also { req ->
                                            coroutineScope.launch {
                                                req.trackViewableImpression(
                                                    webView,
                                                    this@RunaWebView
                                                )
                                            }
                                        }
                                    }
                                },
                                Modifier.padding(end = 4.dp),
                                colors = colors,
                            ) { Text("IV") }
                        }
                    }
                }
            }
        }.also { addView(it) }
    }

    fun loadUrl(adPosition: Int, url: String) {
        // Only URLs with this prefix can be Runa content; all others keep an empty spotId.
        val runaUrl = url.startsWith("https://ad-spot.example")
        this.adPosition = adPosition
        // Unregistered parameters must be allowed or the sanitizer drops spotid; orEmpty covers a
        // missing parameter.
        spotId = if (runaUrl) UrlQuerySanitizer().run {
            allowUnregisteredParamaters = true
            parseUrl(url)
            getValue("spotid")
        }.orEmpty() else ""
        // Runa content needs both the prefix and a nonempty spotid; tracking, impressions and the
        // debug overlay depend on it.
        isRunaContent = runaUrl && spotId.isNotEmpty()
        // The page load is posted to the main thread, while the flags and analytics run at once on
        // the caller's thread, so adRequest can be logged before loading starts.
        CoroutineScope(Dispatchers.Main).launch {
            done = false
            hasPointAdvert = false
            webView?.loadUrl(url)
        }
        if (isRunaContent && adRequestSent.compareAndSet(false, true)) {
            logAnalyticsEvent("adRequest")
        }
    }

    val hasPointAd: Boolean get() = hasPointAdvert

    // Offset keeps these ids apart from the ids of other ad models
    private val trackId: Long get() = (spotId.toLongOrNull() ?: 0L) + 5000000000L

    // A click coming from a page gesture is skipped when the ad reports its clicks itself
    fun trackClick(trackingId: String, fromGesture: Boolean = false) {
        // Records page-reported clicks (fromGesture false) always, and gesture clicks only when
        // the ad does not track its own clicks.
        if (!fromGesture || !fromAdScope) {
            adTrackingService.trackAdView(
                "NONE",
                adPosition + 1,
                buildSlideAdModel {
                    adId = trackId
                    landingPageUrl = trackingId
                },
                ScreenType.ALL
            )
            logAnalyticsEvent("click", trackingId)
        }
    }

    internal fun trackImpression(trackingId: String) {
        adTrackingService.trackAdImpression(
            adPosition + 1,
            buildSlideAdModel {
                adId = trackId
                landingPageUrl = trackingId
            },
            ScreenType.ALL
        )
        logAnalyticsEvent("imp", trackingId)
    }

    /**
     * Example: spotId 123 and trackingId abc give item id runa_123_abc, and a blank trackingId
     * gives runa_123; the id is cut to its first 100 characters.
     */
    internal fun logAnalyticsEvent(event: String, trackingId: String = "") {
        val name = "runa_$event"
        val paramsBundle = Bundle()
        val loggingIndex = "runa_$spotId${if (trackingId.isBlank()) "" else "_$trackingId"}"
        val contentId = loggingIndex.substring(0, loggingIndex.length.coerceAtMost(100))
        paramsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "runa")
        paramsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId)
        analytics.logEvent(name, paramsBundle)
    }

    @JavascriptInterface
    fun onLoadFailure() {
        // Called from the page's script thread: adLoadState is set directly, while the event and
        // the visibility change are posted from coroutines.
        adLoadState = AdLoadState.Failure
        CoroutineScope(Dispatchers.IO).launch {
            adLoadSource.postValue(AdLoadState.Failure)
        }
        CoroutineScope(Dispatchers.Main).launch { visibility = INVISIBLE }
        // Shares loadResultSent with onLoadSuccess, so only the first of loaded or error is ever
        // logged.
        if (loadResultSent.compareAndSet(false, true)) {
            logAnalyticsEvent("error")
        }
    }

    @JavascriptInterface
    fun onLoadSuccess() {
        adLoadState = AdLoadState.Loaded
        CoroutineScope(Dispatchers.IO).launch {
            adLoadSource.postValue(AdLoadState.Loaded)
        }
        if (loadResultSent.compareAndSet(false, true)) {
            logAnalyticsEvent("loaded")
        }
    }

    @JavascriptInterface
    fun setVisibleRatio(ratio: Float) {
        // A page-reported ratio skips the Loaded check of the layout collector, so it can mark the
        // ad viewable before load success.
        visibleRatio = ratio
        CoroutineScope(Dispatchers.IO).launch {
            emitVisibleRatioFlow.emit(visibleRatio >= .5f)
        }
    }

    @JavascriptInterface
    @Suppress("UNUSED")
    fun getVisibleRatio(): Float = if (isAttachedToWindow) visibleRatio else 0F

    // Bit 1 of the scope means the ad tracks its clicks itself
    @JavascriptInterface
    fun trackFromAd(tracking: Int) {
        fromAdScope = (tracking and 0b10) > 0
    }

    @JavascriptInterface
    fun tracking(actionId: Int, trackingId: String) {
        // Unknown action ids map to ERROR and are ignored.
        when (TrackingActionType.values().find { it.actionTypeValue == actionId }
            ?: TrackingActionType.ERROR) {
            TrackingActionType.CLICK -> trackClick(trackingId)
            TrackingActionType.IMPRESSION -> trackImpression(trackingId)
            else -> {
            }
        }
    }

    @JavascriptInterface
    fun version(): Int {
        return 169
    }

    /** The callers' name for [destroy]. */
    fun release() = destroy()

    fun destroy() {
        // Main.immediate runs at once when already on the main thread; with keepWebView the web
        // view stays attached, but both visibility jobs still stop.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            if (!keepWebView) {
                removeAllViews()
                webView?.removeAllViews()
                webView?.destroy()
                webView = null
            }
            visibilityEventJob.cancel()
            visibleRatioEventJob.cancel()
        }
    }

    /**
     * Suspends until the visibility collector takes the snapshot, since the shared flow has no
     * replay or buffer.
     */
    suspend fun emitVisibility(coordinates: LayoutCoordinates, contentInsets: Insets) =
        emitVisibilityFlow.emit(VisibilityInfo(coordinates, contentInsets))

    data class VisibilityInfo(
        val viewCoordinates: LayoutCoordinates,
        val contentInsets: Insets,
    )

    @JavascriptInterface
    fun setAdSize(width: Float, height: Float) {
        CoroutineScope(Dispatchers.Main).launch {
            var targetWidth = ViewGroup.LayoutParams.MATCH_PARENT
            // The height keeps the ad's aspect at the current width: 1080 px wide with a 320x50 ad
            // gives 168. With fillHeight, a 320x480 ad gives 1620, which exceeds a measured height
            // of 500. The height then fills instead and the width shrinks to 500 / 480 * 320 =
            // 333.
            val targetHeight = ((measuredWidth / width) * height).toInt().let {
                if (fillHeight && it > measuredHeight) {
                    targetWidth = ((measuredHeight / height) * width).toInt()
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else it
            }
            // The outer view gets the computed height, and the web view fills it at the target
            // width.
            layoutParams = layoutParams.apply {
                this.height = targetHeight
            }
            webView?.apply {
                this.layoutParams = this.layoutParams?.apply {
                    this.width = targetWidth
                    this.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }
}

// Replays the viewable-impression request once, then records the impression
internal suspend fun WebResourceRequest.trackViewableImpression(webView: WebView?, view: RunaWebView): Unit =
    withContext(Dispatchers.IO) {
        // The first caller wins among the client, collector and IV-button paths; later calls do
        // nothing.
        if (view.impressionSent.compareAndSet(false, true)) {
            val urlString = url.toString()
            var connection: HttpURLConnection? = null
            try {
                connection = URL(urlString).openConnection() as? HttpURLConnection
                connection?.apply {
                    doInput = true
                    requestMethod = this@trackViewableImpression.method
                    // Copies the page's method and headers; reading responseCode sends the
                    // request, and the body is never read.
                    this@trackViewableImpression.requestHeaders.map { (key, value) ->
                        setRequestProperty(key, value)
                    }
                    responseCode
                }
            } catch (e: Exception) {
                // Network errors are only logged, and the impression is still recorded below.
                Timber.d(e)
            } finally {
                connection?.disconnect()
            }
            // The impression id is spotID=<spotId> when trackInfo is empty, otherwise trackInfo,
            // both behind the runa_viewable_imp prefix.
            if (view.isRunaContent) {
                view.trackImpression(
                    if (view.trackInfo.isEmpty()) {
                        "runa_viewable_imp&spotID=${view.spotId}"
                    } else {
                        "runa_viewable_imp&${view.trackInfo}"
                    }
                )
                view.adLoadState = RunaWebView.AdLoadState.InView
            }
            if (view.inViewDebug) {
                view.context.showMessage("log InView imp")
            }
        }
    }
