/*
 * Wraps one ad spot in a resizable banner view that loads the ad and reports load, click and
 * failure to a listener and to Firebase Analytics. Once loaded, when the JS inject level or debug
 * mode allows it, the ad's WebView gets this object as the JavaScript interface "SPS". The page
 * then calls back to set point info, click behavior, task completion and tracking. Those callbacks
 * update shared state (hasPointAd, done, transitionBrowser, currentAdInfo), which decides whether
 * clicks open the system browser or an in-app web view with a point-bearing ad model. Tracking
 * calls go to AdTrackingService on the WebView's lifecycle scope.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

import jp.co.valvilio.slide.common.ads.model.buildSlideAdModel
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.auth.AuthCookieHolder
import jp.co.valvilio.slide.common.firebase.RunaAdInfo
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.PointGetPopUpResource
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.WebViewHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("UnusedDeclaration")
class RunaAd(private val context: Context) {

    /**
     * Receives load results; onAdLoaded is given the banner view created by loadAd, not the inner
     * view reported by the SDK.
     */
    interface BannerAdListener {
        fun onAdLoaded(view: ResizableRunaAdView)
        fun onAdClicked()
        fun onAdLoadFailed()
    }

    /**
     * Order matters: ordinals 0, 1 and 2 are matched against the remote jsInjectLevel, and levels
     * are compared with < and >=.
     */
    enum class JsInjectLevel {
        DISABLE,
        STABLE,
        BETA
    }

    /**
     * A BehaviorSubject, so late subscribers get the most recent id: runaTrackingId after each
     * load, or the point ad's uniqueId once setAdId finds a positive point value.
     */
    val uniqueId: BehaviorSubject<String> = BehaviorSubject.create()
    var bannerAdListener: BannerAdListener? = null
    var adView: ResizableRunaAdView? = null
        private set
    private val hasPointAd = mutableStateOf(false)
    private val done = mutableStateOf(false)
    /**
     * Starts true, so clicks open the external browser until the page calls setClickBehavior(1).
     */
    private val transitionBrowser = mutableStateOf(true)
    private val videoCompleted = mutableStateOf(false)
    /**
     * Set by trackFromAd; they only suppress log calls made with saveToDB = true.
     */
    private var impressionTrackingDisabled = false
    private var clickTrackingDisabled = false
    /**
     * Epoch milliseconds; stays 0 until the first successful load.
     */
    var expires: Long = 0
        private set
    var spotId = ""
    /**
     * Lazy, so spotId must be set before first access; later changes are ignored. Example: spotId
     * "123" gives 5000000123, and a non-numeric spotId gives 5000000000.
     */
    val runaTrackingId: Long by lazy { (spotId.toLongOrNull() ?: 0L) + 5_000_000_000L }
    var currentAdInfo: RunaAdInfo? = null
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val webViewAttached = AtomicBoolean(false)
    private var engagementRecorded = false
    private val runaDebugConfig by lazy { RemoteParametersPref.get().runaIdDebug }
    private val runaAdConfig by lazy { RemoteParametersPref.get().runaAdConfig }
    /**
     * Debug mode reads the list from the debug remote config; null lists and null entries are
     * dropped.
     */
    private val runaAdInfoList by lazy {
        (if (debugMode) {
            runaDebugConfig.runaAdInfo
        } else {
            runaAdConfig.runaAdInfo
        }).orEmpty().filterNotNull()
    }
    /**
     * Maps the configured integer to a level by ordinal, e.g. 2 gives BETA. A missing or
     * out-of-range value gives DISABLE. Unlike the other JS settings, it always reads the
     * non-debug config.
     */
    private val jsInjectLevel by lazy {
        JsInjectLevel.values().firstOrNull { it.ordinal == (runaAdConfig.jsConfig?.jsInjectLevel ?: 0) }
            ?: JsInjectLevel.DISABLE
    }
    /**
     * Scripts run through javascript: URLs: jsInit on loads after the WebView is attached, and
     * jsViewableImp for viewable impressions. Null means skip.
     */
    private val jsInit by lazy { (if (debugMode) runaDebugConfig.jsConfig else runaAdConfig.jsConfig)?.jsInit }
    private val jsViewableImp by lazy { (if (debugMode) runaDebugConfig.jsConfig else runaAdConfig.jsConfig)?.jsViewableImp }
    private val injectFakeId by lazy { if (debugMode) runaDebugConfig.injectFakeId else false }

    /**
     * Weak, so this object does not keep the ad's WebView alive. Every use must tolerate it being
     * cleared.
     */
    private var webViewRef = WeakReference<WebView?>(null)
    val initialized = AtomicBoolean(false)
    var position = 0

    /**
     * On scroll or fling, asks the WebView's parents not to intercept the touch stream, so the
     * gesture stays with the ad page.
     */
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            webViewRef.get()?.requestDisallowInterceptTouchEvent(true)
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            webViewRef.get()?.requestDisallowInterceptTouchEvent(true)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    })

    /**
     * Pulled through the Hilt entry point, because this class is built with a plain constructor
     * and not injected.
     */
    private val adTrackingService: AdTrackingService =
        EntryPointAccessors.fromApplication(context.applicationContext, RunaAdEntryPoint::class.java)
            .getAdTrackingService()

    /**
     * A point ad is only recorded when in-app opening is already active and the incentive has a
     * positive point unit; done then mirrors the stored engagement. Because transitionBrowser
     * starts true, a call before setClickBehavior(1) always clears hasPointAd.
     */
    fun setupAd(slideAdModel: SlideAdModel?) {
        if (!transitionBrowser.value && slideAdModel != null && slideAdModel.adDetail.incentive.occur && slideAdModel.adDetail.incentive.pointUnit > 0) {
            hasPointAd.value = true
            done.value = slideAdModel.adStatus.userAction.engagement
        } else {
            hasPointAd.value = false
        }
    }

    /**
     * Builds a new banner view each call, replacing adView. It passes the auth cookies and wires
     * the SDK callbacks, then starts the request with show().
     */
    fun loadAd() {
        Timber.d("Load Ad: $spotId")
        adView = ResizableRunaAdView(context).apply {
            adSpotId = spotId
            AuthCookieHolder.let {
                rzCookie = it.rzCookie
                rpCookie = it.rpCookie
            }
            adStateListener = object : AdStateListener {
                override fun onLoadSuccess(adView: View?) {
                    Timber.d("Ad Loaded")
                    // The point info for this spot is looked up from remote config by matching
                    // runaId to spotId.
                    currentAdInfo = runaAdInfoList.firstOrNull { it.runaId == spotId }
                    // The loaded ad expires after one hour
                    expires = System.currentTimeMillis() + 3600_000

                    uniqueId.onNext(runaTrackingId.toString())

                    // Without JS injection (not debug and level DISABLE) the ad counts as loaded
                    // right away; otherwise attachWebView decides when to report it.
                    if (adView != null) {
                        if (!debugMode && jsInjectLevel < JsInjectLevel.STABLE) {
                            bannerAdListener?.onAdLoaded(this@RunaAd.adView!!)
                            logEvent("loaded", "")
                        } else {
                            attachWebView(adView)
                        }
                    } else {
                        bannerAdListener?.onAdLoadFailed()
                    }
                }

                override fun onLoadFailure(adView: View?, error: ErrorState) {
                    Timber.d("Load ad failed: $error")
                    bannerAdListener?.onAdLoadFailed()
                    logEvent("error", error.name)
                }

                override fun onClick(adView: View?, error: ErrorState?) {
                    Timber.d("Ad click")
                    logClick("", true)
                    bannerAdListener?.onAdClicked()
                    error?.run { logEvent("error", name) }
                }
            }
        }
        // The request starts only after the listener is set, so no callback is missed.
        adView!!.adView.show()
        logEvent("adRequest", "")
    }

    /**
     * On the first success, finds the first WebView in the ad tree and registers "SPS". It reloads
     * so the page sees the interface, but does not notify the listener. On later successes it runs
     * jsInit and then reports loaded. If no WebView is found, the flag stays false and nothing is
     * reported.
     */
    private fun attachWebView(adView: View) {
        if (!webViewAttached.get()) {
            findWebView(adView)?.let {
                webViewRef = WeakReference(it)
                it.addJavascriptInterface(this, "SPS")
                it.reload()
                webViewAttached.set(true)
            }
        } else {
            // The script is launched on the WebView's lifecycle scope, which runs on the main
            // thread.
            jsInit?.let { jsInit ->
                webViewRef.get()?.let {
                    it.lifecycleScope.launch {
                        webViewRef.get()?.loadUrl("javascript:$jsInit")
                    }
                }
            }
            bannerAdListener?.onAdLoaded(this.adView!!)
            logEvent("loaded", "")
        }
    }

    /**
     * Position is sent one-based, e.g. position 0 becomes 1, and status travels in landingPageUrl.
     * Without a live WebView there is no scope, so only the Firebase event is logged.
     */
    fun logImpression(status: String, saveToDB: Boolean = false) {
        if (saveToDB && impressionTrackingDisabled) return
        webViewRef.get()?.run { lifecycleScope }?.launch {
            adTrackingService.trackAdOutcome(
                "NONE",
                position + 1,
                buildSlideAdModel {
                    adId = runaTrackingId
                    landingPageUrl = status
                },
                ScreenType.ALL,
                true
            )
        }
        logEvent("imp", status)
    }

    /**
     * When a viewability script is configured, the page is expected to report through tracking().
     * Otherwise a stored impression is logged directly, which trackFromAd can suppress.
     */
    fun logImpressionForViewability() {
        jsViewableImp?.let { jsViewableImp ->
            webViewRef.get()?.run { lifecycleScope }?.launch {
                webViewRef.get()?.loadUrl("javascript:$jsViewableImp")
            }
        } ?: logImpression("", true)
    }

    /**
     * Mirrors logImpression, but uses trackAdView and the click-disabled flag.
     */
    fun logClick(status: String, saveToDB: Boolean = false) {
        if (saveToDB && clickTrackingDisabled) return
        webViewRef.get()?.run { lifecycleScope }?.launch {
            adTrackingService.trackAdView(
                "NONE",
                position + 1,
                buildSlideAdModel {
                    adId = runaTrackingId
                    landingPageUrl = status
                },
                ScreenType.ALL
            )
        }
        logEvent("click", status)
    }

    /**
     * The event name is "runa_" plus type. The item id is "runa_<spotId>", plus "_<status>" when
     * status is not blank, cut to 100 characters. Example: spotId "12" and status "NETWORK" give
     * "runa_12_NETWORK".
     */
    fun logEvent(type: String, status: String) {
        val actionType = "runa_$type"
        val analytics = Bundle()
        val cleanedItemId = "runa_${spotId}${if (status.isBlank()) "" else "_$status"}"
            .substring(0, kotlin.math.min("runa_${spotId}${if (status.isBlank()) "" else "_$status"}".length, 100))
        analytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "runa")
        analytics.putString(FirebaseAnalytics.Param.ITEM_ID, cleanedItemId)
        firebaseAnalytics.logEvent(actionType, analytics)
    }

    /**
     * Depth-first; returns the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = findWebView(child)
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * Only the entry whose runaId equals spotId counts. No match gives a point value of 0, so
     * hasPointAd is false and no id is emitted.
     */
    private fun setAdId(info: List<RunaAdInfo>) {
        currentAdInfo = info.firstOrNull { it.runaId == spotId }
        hasPointAd.value = (currentAdInfo?.pointValue ?: 0) > 0
        if (hasPointAd.value) {
            uniqueId.onNext(currentAdInfo?.uniqueId ?: "")
        }
    }

    /**
     * JavaScript interface methods are called off the main thread. Bad JSON is logged and
     * swallowed, leaving the current state unchanged.
     */
    @JavascriptInterface
    fun setAdID(list: String) {
        try {
            Timber.d("[SPS][JS][setAdID]$list")
            val newInfo = Gson().fromJson(list, Array<RunaAdInfo>::class.java).toList()
            setAdId(newInfo)
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }

    /**
     * The spot id argument is only logged. Non-point ads are simply marked done. Point ads with a
     * positive value are marked done, and the toast is shown only in debug or BETA.
     */
    @JavascriptInterface
    fun taskComplete(runaSpotId: String) {
        Timber.d("[SPS][JS][taskComplete]$runaSpotId")
        if (!hasPointAd.value) {
            done.value = true
        } else {
            (currentAdInfo?.pointValue ?: 0).takeIf { it > 0 }?.let { pointValue ->
                if (!done.value) {
                    done.value = true
                }
                if (debugMode || jsInjectLevel >= JsInjectLevel.BETA) {
                    val prefs = AppPref(context)
                    val pixelOffset = ViewUtils.dpToPx(context, 56f)
                    val text = context.resources.getQuantityString(R.plurals.points_awarded, pointValue, pointValue)
                    val toast = ToastCompat.makeToast(context, Toast.LENGTH_SHORT, text)
                    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, pixelOffset)
                    val roomTheme = prefs.themeMode
                    val theme = ThemeType.fromValue(roomTheme)
                    // The SIMPLE theme keeps the plain text toast. Other themes use a custom
                    // layout with a random theme icon and a theme-tinted text background.
                    if (theme != ThemeType.SIMPLE) {
                        val resources = PointGetPopUpResource.getIconsByTheme(theme)
                        val resId = resources[Random().nextInt(resources.size)]
                        val icon = ResourcesCompat.getDrawable(context.resources, resId, null)

                        val view = LayoutInflater.from(context).inflate(PointGetPopUpResource.getLayoutTemplate(), null, false)
                        val pandaIcon = view.findViewById<ImageView>(R.id.panda_icon)
                        val textView = view.findViewById<TextView>(R.id.text)
                        val colorId = PointGetPopUpResource.getThemeColor(theme)
                        textView.background.setTint(context.resources.getColor(colorId, null))
                        textView.text = text
                        // The dark theme hides the icon but keeps its space, since the view is
                        // INVISIBLE rather than GONE.
                        if (theme == ThemeType.DARK) {
                            pandaIcon.visibility = View.INVISIBLE
                        } else {
                            pandaIcon.setImageDrawable(icon)
                        }
                        toast.view = view
                    }
                    ToastCompat.showForDuration(toast)
                }
            }
        }
    }

    /**
     * Every click is logged as stored, which trackFromAd can suppress. The page's URL goes either
     * to the system browser or to the in-app web view, depending on setClickBehavior.
     */
    @JavascriptInterface
    fun openSpsWebView(url: String) {
        AdFilterType.NONE.let { adType ->
            logClick(url, true)
            if (transitionBrowser.value) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                // Point ads carry the page's uniqueId when it parses as a Long, otherwise
                // runaTrackingId, plus the point value and whether the task is already done.
                val nextIntent = if (hasPointAd.value) {
                    val uniqueId = currentAdInfo?.uniqueId?.toLongOrNull() ?: runaTrackingId
                    val pointValue = currentAdInfo?.pointValue ?: 0
                    if (!done.value) {
                        engagementRecorded = true
                    }
                    buildSlideAdModel {
                        adId = uniqueId
                        adFilterType = adType
                        landingPageUrl = url
                        pointUnit = pointValue
                        adStatus = adStatus.copy(userAction = adStatus.userAction.copy(engagement = done.value))
                    }
                } else {
                    buildSlideAdModel {
                        adId = runaTrackingId
                        adFilterType = adType
                        landingPageUrl = url
                    }
                }.let {
                    WebViewHelper.newIntent(context, it, "Runa", "0", ScreenType.ALL)
                }
                context.startActivity(nextIntent)
                // Set after the activity is started, so the model built above still carries done =
                // false when it was false before.
                if (!hasPointAd.value) {
                    // Non incentive, mark as done instead
                    done.value = true
                }
                if (debugMode || jsInjectLevel >= JsInjectLevel.BETA) {
                    webViewRef.get()?.run { lifecycleScope }?.launch {
                        // Gson.toJson turns the URL into a quoted, escaped JavaScript string
                        // literal.
                        webViewRef.get()?.evaluateJavascript(
                            "console.log('open the url in sps webview: ' + ${Gson().toJson(url)});",
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Only for debug builds with fake ids enabled and in-app clicks. A single entry for the
     * current spot goes through the same setAdId path as page data.
     */
    fun injectFakeAdId(fakeId: Long) {
        if (debugMode && injectFakeId && !transitionBrowser.value) {
            setAdId(listOf(RunaAdInfo(spotId, fakeId.toString(), 1)))
        }
    }

    @JavascriptInterface
    fun tracking(actionId: Int, trackingId: String) {
        // Unknown action ids map to ERROR and are ignored. Both branches pass saveToDB = false, so
        // trackFromAd flags do not block them.
        when (TrackingActionType.values().firstOrNull { it.actionTypeValue == actionId } ?: TrackingActionType.ERROR) {
            TrackingActionType.CLICK -> {
                logClick(trackingId, false)
            }

            TrackingActionType.IMPRESSION -> {
                logImpression(trackingId, false)
            }

            else -> {}
        }
    }

    /**
     * Action 1 keeps clicks in-app unless the ad's config forces the browser. Re-running setAdId
     * recomputes hasPointAd and emits the uniqueId. Any other value restores browser opening.
     */
    @JavascriptInterface
    fun setClickBehavior(action: Int) {
        if (action == 1 && currentAdInfo?.transitionBrowser != true) {
            currentAdInfo?.let { setAdId(listOf(it)) }
            transitionBrowser.value = false
        } else {
            transitionBrowser.value = true
        }
    }

    @JavascriptInterface
    fun videoComplete() {
        videoCompleted.value = true
    }

    /**
     * Bit flags: 1 disables stored impressions and 2 disables stored clicks. For example, 3
     * disables both and 0 re-enables both.
     */
    @JavascriptInterface
    fun trackFromAd(scope: Int) {
        impressionTrackingDisabled = scope and 1 > 0
        clickTrackingDisabled = scope and 2 > 0
    }

    /**
     * Snapshot reads of the Compose state values set by the JavaScript callbacks.
     */
    fun isDone() = done.value
    fun getVideoCompleted() = videoCompleted.value
    fun getHasPointAd() = hasPointAd.value
    fun getTransitionBrowser() = transitionBrowser.value

    /**
     * Hilt entry point in the singleton component that exposes AdTrackingService to this class.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RunaAdEntryPoint {
        fun getAdTrackingService(): AdTrackingService
    }

    companion object {
        /**
         * Computed once on first access; when true, it also turns on WebView remote debugging for
         * the whole process.
         */
        @JvmStatic
        val debugMode: Boolean by lazy {
            "7.4.1".contains("RUNA", true).also { if (it) WebView.setWebContentsDebuggingEnabled(true) }
        }

        /**
         * Uses the WebView's view-tree lifecycle owner, so work is cancelled with it. When there
         * is none, it falls back to an unscoped main-thread scope, so WebView calls still run on
         * the UI thread.
         */
        private val WebView.lifecycleScope: CoroutineScope
            get() = findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
    }
}
