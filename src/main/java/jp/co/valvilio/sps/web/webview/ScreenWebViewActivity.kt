/*
 * Hosts a landing-page ad in a WebView and uses the link's sps_ query parameters to choose between
 * showing it in-app, opening it externally, or following a deeplink. onCreate reads the Intent
 * extras that createIntent writes, builds either a Compose UI or a view-binding UI, and both paths
 * end in setupWebView. It then wires view-model events to dialogs, media settings and loading
 * state. Foreground time is summed between onStart and onStop into impressionNanos, kept across
 * recreation, and sent as the duration of a point-earn KPI. When adPointModel's grant event fires,
 * setupEngagement checks the network, posts the grant, tracks KPIs and shows a themed toast with
 * optional sound.
 */
package jp.co.valvilio.sps.web.webview

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.PopupDialog
import jp.co.valvilio.sps.web.common.R as CommonR
import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.common.ToastCompat
import jp.co.valvilio.sps.web.common.ViewUtils
import jp.co.valvilio.sps.web.databinding.ActivityScreenWebViewBinding
import jp.co.valvilio.sps.web.domain.isComposeEnabled
import jp.co.valvilio.sps.web.domain.observe
import jp.co.valvilio.sps.web.domain.openDeeplink
import jp.co.valvilio.sps.web.domain.showServerErrorPopup
import jp.co.valvilio.sps.web.domain.startIntentOrToast
import jp.co.valvilio.sps.web.domain.toThemeTypeInternal
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.AdRequestDataBuilder
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingRequestBody
import jp.co.valvilio.sps.web.webview.model.AdPointModel
import jp.co.valvilio.sps.web.webview.model.WebViewLandingPageModel
import jp.co.valvilio.sps.web.webview.ui.PointGetPopUpResource
import jp.co.valvilio.sps.web.webview.ui.SlideWebViewComponent
import jp.co.valvilio.sps.web.webview.ui.SlideWebViewOnClickListeners
import jp.co.valvilio.sps.web.webview.ui.countdownview.CountdownView
import jp.co.valvilio.sps.web.webview.ui.setupComposeWebView
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Most fields are internal so that the click actions, clients and state collector built with this
 * activity can read and change them.
 */
@Suppress("TooManyFunctions", "LargeClass")
internal class ScreenWebViewActivity : AppCompatActivity() {

    /**
     * Survives configuration changes, so loading and UI state outlive a recreated activity, unlike
     * the plain fields below.
     */
    internal val webViewModel: ScreenWebViewModel by viewModels()
    internal val adPointModel: AdPointModel by lazy { AdPointModel() }

    /**
     * Bound to the main looper, so updateUiRunner runs on the UI thread and can touch the view
     * model directly.
     */
    internal val pointHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    internal val screenSdk: ScreenSdk by lazy { ScreenSdk.INSTANCE }

    /**
     * Always assigned in onCreate before any other use. It is decoded from the "data" extra, or
     * falls back to a builder default.
     */
    internal lateinit var adRequestData: AdRequestData
    /**
     * Required: onCreate finishes the activity at once when the "ScreenAd" extra is missing.
     */
    internal var landingPageModel: WebViewLandingPageModel? = null
    internal var webView: WebView? = null

    /**
     * True when the model's pointValue is exactly 0. Such ads skip engagement and instead end
     * loading on a timer posted in onStart.
     */
    internal var isNoPointValue = false

    internal var inProgress = false
    /**
     * setupViewBasedUI reads it: the like-button animation is skipped while this mutex is locked.
     */
    internal val engageMutex = Mutex()
    /**
     * Starts from the model's engage flag and is replaced by the saved value on recreation.
     */
    internal var finished = false
    internal var finishedWithError = false

    /**
     * Starts as the model's link. onCreate may strip sps_d_act=2 and sps_cd_wtime parameters from
     * it before it opens externally.
     */
    internal var linkUrl: String? = null

    /** Last time onStart was called in nanoseconds.  */
    internal var resumeNanos: Long = 0

    /**
     * Accumulated time in foreground in nanoseconds.
     */
    internal var impressionNanos: Long = 0
    /**
     * Set only when sps_d_act is "1".
     */
    internal var openDirectly = false
    /**
     * True only when sps_w_reload is exactly "1".
     */
    internal var shouldReloadWeb = false
    /**
     * Set by sps_d_act=2 or by a link that ScreenSdk does not exclude. When true, onCreate hands
     * the link to another app and finishes.
     */
    internal var openExternally = false
    /**
     * True only when sps_dl is exactly "1".
     */
    internal var isDownload = false

    /**
     * Delay for updateUiRunner, taken from sps_cd_wtime in milliseconds. For example,
     * sps_cd_wtime=5000 gives 5 s, while a missing or non-numeric value gives 3000.
     */
    internal var reloadDelayMillis = 0L
    /**
     * Posted from onStart only for zero-point ads. It hides the progress bar and marks loading
     * ended. finishLoadingState then puts inProgress back to false and shows the done text.
     */
    internal val updateUiRunner: Runnable by lazy {
        Runnable {
            webViewModel.setShowProgressBar(false)
            webViewModel.setHasLoadingEnded(true)
            inProgress = true
            finishLoadingState()
        }
    }

    /** Set once a navigation in the page came from the user's touch. */
    internal var isVisible = false

    /** Set in download mode once the SDK's redirect host is reached: the store link may then open. */
    internal var isReady = false
    /** Total time in foreground in milliseconds.  */
    internal var impressionMillis: Long = 0

    /**
     * One set of actions is shared by both the Compose and the view-based toolbars, so a click
     * behaves the same in either UI.
     */
    private val onClickListeners = object : SlideWebViewOnClickListeners {
        override val favoriteOnClick = FavoriteOnClickAction(this@ScreenWebViewActivity)
        override val shareButtonOnClick = ShareButtonOnClickAction(this@ScreenWebViewActivity)
        override val closeOnClick = CloseOnClickAction(this@ScreenWebViewActivity)

        // A getter, so each read builds a new InfoClickAction.
        override val onInfoClick: () -> Unit
            get() = InfoClickAction(this@ScreenWebViewActivity)
    }

    /**
     * False when the model is null as well as for every non-dark theme.
     */
    internal fun isDarkTheme() = landingPageModel?.themeType == ThemeType.DARK

    /**
     * Lazy, so both clients are built only when setupWebView first assigns them, after onCreate
     * has filled the fields they read.
     */
    private val webChromeClient by lazy { ScreenWebViewChromeClient(this) }

    private val webViewClient by lazy { ScreenWebViewClient(this) }

    /**
     * Held between the WebView's file-chooser request and onActivityResult for request code 1,
     * which answers it and clears it.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    internal var cameraImageUri: Uri? = null

    /**
     * Held while the location permission request (code 101) is pending, then answered in
     * onRequestPermissionsResult.
     */
    internal var geoOrigin: String? = null
    internal var geoCallback: GeolocationPermissions.Callback? = null

    /**
     * Builds one KPI request from the ad model and the platform in adRequestData and hands it to
     * the SDK. adRequestData must already be set, so this can only run after onCreate has decoded
     * it.
     */
    internal fun trackKpi(model: WebViewLandingPageModel, action: KpiTrackingAction, extraData: Map<String, Any?>?) {
        val platform = adRequestData.platform
        val position = model.position
        val zoneId = model.id
        val serverTracking = model.serverTracking

        screenSdk.sendKpiTracking(
            KpiTrackingRequestBody(
                platform,
                action,
                position,
                zoneId,
                serverTracking,
                extraData,
                model.callingScreen,
                model.themeType
            )
        )
    }

    /**
     * Shows the done text and clears inProgress. The EngageLoading component is added only when
     * the ad carries points and the page itself reports loading done, which sps_d_act=3 enables.
     */
    internal fun finishLoadingState() {
        webViewModel.setLoadingDoneText(resources.getString(R.string.done))
        inProgress = false
        if (!isNoPointValue && webViewModel.loadingDoneFromWebContent) {
            webViewModel.addComponent(SlideWebViewComponent.EngageLoading)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request, or a result arriving after the callback was consumed, goes to the
        // default handling.
        if (requestCode != 1 || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // The callback is answered even when cancelled, with null, and then cleared so that a
        // later chooser can register a new one.
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            val dataString = data?.dataString
            if (dataString != null && dataString.isNotEmpty()) {
                // A picked file arrives as the result data URI.
                results = arrayOf(Uri.parse(dataString))
            } else {
                // If there is no data, then we may have taken a photo
                if (cameraImageUri != null) results = arrayOf(cameraImageUri!!)
            }
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null

        return
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Steps back through the WebView history first and leaves the screen only when there is no
        // page to go back to.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or JSON that decodes to null, falls back to the builder's default
        // request data.
        adRequestData = intent.getStringExtra("data")
            ?.let { Json.decodeFromString(AdRequestData.serializer().nullable, it) }
            ?: AdRequestDataBuilder().build()
        landingPageModel = intent.getParcelableExtra("ScreenAd")

        if (landingPageModel == null) {
            finish()
            return
        }

        // Runs before any early finish below, so the view model holds the ad even for deeplink and
        // external cases.
        webViewModel.setupAd(landingPageModel!!)

        linkUrl = landingPageModel!!.linkUrl
        finished = landingPageModel?.engage ?: false
        // Only a point value of exactly 0 counts. A null pointValue is not equal to 0, so it is
        // treated as a point-bearing ad.
        isNoPointValue = landingPageModel?.pointValue == 0

        // A link with this scheme is never loaded in the WebView. It is routed as a deeplink and
        // the activity closes.
        if (linkUrl?.startsWith("superpointscreen:") == true) {
            openDeeplink(this, linkUrl!!, adRequestData.platform)
            finish()
            return
        }

        // Reads the sps_ control parameters from the link's query. allowUnregisteredParamaters is
        // needed because none of these names are registered with the sanitizer.
        val sanitizer = UrlQuerySanitizer()
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(linkUrl)
        val dAct = sanitizer.getValue("sps_d_act")
        val wl = sanitizer.getValue("sps_w_reload")
        val tm = sanitizer.getValue("sps_cd_wtime")
        val nc = sanitizer.getValue("sps_nc")
        val dl = sanitizer.getValue("sps_dl")
        val ca = sanitizer.getValue("sps_is_ca")

        // Each flag needs the whole value to be "1". matches() is a full match, so "10" does not
        // count.
        isDownload = dl != null && dl.matches(Regex("1"))
        val isNC = nc != null && nc.matches(Regex("1"))

        // Only the values 1, 2 and 3 have an effect. Any other sps_d_act value leaves every flag
        // unchanged.
        if (dAct != null) {
            if (dAct.matches(Regex("1"))) {
                openDirectly = true
            } else if (dAct.matches(Regex("2"))) {
                openExternally = true
                linkUrl = linkUrl?.replace(Regex("(?<=[?&])(?:sps_d_act=2|sps_cd_wtime=\\d+)(?:&|(?=#)|$)"), "")
            } else if (dAct.matches(Regex("3"))) {
                webViewModel.loadingDoneFromWebContent = true
            }
        }

        // Any link that ScreenSdk does not list as excluded leaves the app. A null link skips this
        // check because the let yields null, not false.
        if (linkUrl?.let { ScreenSdk.INSTANCE.isExcludedUri(it) } == false) {
            openExternally = true
        }

        shouldReloadWeb = wl != null && wl.matches(Regex("1"))

        reloadDelayMillis = tm?.toLongOrNull() ?: 3000L

        val isCaptcha = ca != null && ca == "1"

        // The external path finishes before any UI or listener is set up, so nothing below runs
        // for it.
        if (openExternally) {
            startIntentOrToast(this, Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
            finish()
            return
        }

        // Both UI paths pass the WebView through setupWebView. Only the view-based path loads the
        // URL with the extra headers itself.
        if (isComposeEnabled(this)) {
            val formatExtraData: String = ScreenSdk.INSTANCE.encodeSaaSData(adRequestData)
            setupComposeWebView(
                this,
                webViewModel,
                formatExtraData,
                onClickListeners,
                (landingPageModel?.themeType ?: ThemeType.PANDA).toThemeTypeInternal()
            ) { webView -> setupWebView(webView) }
        } else {
            setupViewBasedUI()
        }

        setViewModelListeners()

        // Restored after the model-derived values, so a recreated activity keeps its own finished,
        // progress and impression state. This must happen before setLoadingState reads finished.
        savedInstanceState?.apply {
            finishedWithError = getBoolean(BUNDLE_KEY_FINISHED_ERROR)
            finished = getBoolean(BUNDLE_KEY_FINISHED)
            inProgress = getBoolean(BUNDLE_KEY_IN_PROGRESS)
            impressionNanos = getLong(BUNDLE_KEY_IMPRESSION_TIME)
        }
        val loadingDoneText = resources.getString(R.string.done)
        webViewModel.setLoadingState(
            isNoPointValue,
            loadingDoneText,
            finished
        ) { finishLoadingState() }
        // A recreated activity that was mid-engagement keeps showing loading as ended.
        if (inProgress) webViewModel.setHasLoadingEnded(true)

        // Point granting starts only when adPointModel emits true. A false emission does nothing.
        adPointModel.grantPointEvent.observe(this) { if (it) setupEngagement() }

        linkUrl?.let { webViewModel.setWebViewUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Adds the time since the last onStart before the WebView is destroyed.
        impressionNanos += System.nanoTime() - resumeNanos
        webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Tells the point model whether the screen is in the foreground. onResume sets it back.
        adPointModel.activityVisibility = false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the location request is handled. An empty result, as after a cancelled dialog,
        // counts as denied, and the grant is never remembered (retain is false).
        if (requestCode == 101) {
            val firstPermission =
                if (grantResults.isNotEmpty()) grantResults[0] else PackageManager.PERMISSION_DENIED
            geoCallback?.invoke(
                geoOrigin,
                firstPermission == PackageManager.PERMISSION_GRANTED,
                false
            )
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        adPointModel.activityVisibility = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BUNDLE_KEY_FINISHED, finished)
        outState.putBoolean(BUNDLE_KEY_FINISHED_ERROR, finishedWithError)
        outState.putBoolean(BUNDLE_KEY_IN_PROGRESS, inProgress)
        outState.putLong(BUNDLE_KEY_IMPRESSION_TIME, impressionNanos)
    }

    override fun onStart() {
        super.onStart()
        // The returned focus state is not used.
        hasWindowFocus()
        // Starts a new foreground span that onStop and onDestroy add to impressionNanos.
        resumeNanos = System.nanoTime()

        if (isNoPointValue) {
            // Removed first so that repeated starts leave one pending run, and the full delay
            // counts again after each return to the foreground.
            pointHandler.removeCallbacks(updateUiRunner)
            pointHandler.postDelayed(updateUiRunner, reloadDelayMillis)
        }
    }

    override fun onStop() {
        super.onStop()
        impressionNanos += System.nanoTime() - resumeNanos
        // Converts nanoseconds to milliseconds. For example, 2_500_000_000 ns gives 2500 ms.
        impressionMillis = impressionNanos / 1000000
        // Stops a pending zero-point timer while hidden. onStart posts it again.
        pointHandler.removeCallbacks(updateUiRunner)
    }

    /**
     * Builds a custom toast 56 dp below the top edge. Its text is the plural resource for the
     * granted points, e.g. 5 points picks the "other" form with 5 inserted.
     */
    private fun showPointsAwardedToast() {
        val points = webViewModel.webViewUiState.value.points
        val verticalOffsetPx = ViewUtils.dpToPx(this, 56f)
        val textString = resources.getQuantityString(R.plurals.points_awarded, points, points)

        val pointToast = ToastCompat.makeToast(this, Toast.LENGTH_SHORT, textString)
        pointToast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, verticalOffsetPx)
        val theme = landingPageModel?.themeType ?: ThemeType.PANDA
        val customToastContainerView =
            window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Inflated against the content view for layout parameters but not attached, since the
        // toast shows it.
        val view: View = layoutInflater
            .inflate(PointGetPopUpResource.getLayoutTemplate(), customToastContainerView, false)

        val pandaIcon = view.findViewById<ImageView>(R.id.panda_icon)!!
        val pointStatus = view.findViewById<TextView>(R.id.text)!!
        // The badge tint depends on the theme. Themes not listed here fall back to the default
        // red.
        val pointStatusColor = when (theme) {
            ThemeType.EAGLES -> { R.color.eagle_red }
            ThemeType.VISSEL -> { R.color.vissel_white }
            ThemeType.DARK -> {
                R.color.dark_theme_pink
            }
            else -> { R.color.rakuten_red }
        }
        pointStatus.background.setTint(resources.getColor(pointStatusColor, null))

        pointStatus.text = textString
        // Simple and dark themes hide the icon but keep its space (INVISIBLE). Other themes pick
        // one of their icons at random on each toast.
        if (theme == ThemeType.SIMPLE || theme == ThemeType.DARK) {
            pandaIcon.visibility = View.INVISIBLE
        } else {
            val pandaIcons = PointGetPopUpResource.getIconsForTheme(theme)
            val randomIcon = Random().nextInt(pandaIcons.size)
            pandaIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    pandaIcons[randomIcon],
                    null
                )
            )
        }

        pointToast.view = view

        // The sound depends on the points: exactly 1 point picks one clip, and any other count
        // picks the multi-point clip.
        if (landingPageModel?.pointSound == true) {
            val points = webViewModel.webViewUiState.value.points
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            val sound = MediaPlayer.create(
                this,
                if (points == 1) R.raw.point_sound_150 else R.raw.multi_point_sound
            )
            sound?.isLooping = false

            // Plays only with a normal ringer, no music playing and no call. Otherwise the player
            // is released at once so it is not leaked.
            if (audioManager != null &&
                audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                !audioManager.isMusicActive &&
                audioManager.mode != AudioManager.MODE_IN_CALL &&
                sound != null
            ) {
                sound.setOnCompletionListener { it.release() }
                sound.start()
            } else {
                sound?.release()
            }
        }
        ToastCompat.showToastByTimer(pointToast)
    }

    private fun setViewModelListeners() {
        // Each observer is tied to this activity's lifecycle, so events are handled only while it
        // exists.
        webViewModel.closeEvent.observe(this) { finish() }
        webViewModel.popupEvent.observe(this) { data ->
            PopupDialog.Builder(this).apply {
                val imgUrl = data.imgUrl
                // A popup without an image URL falls back to the bundled general image.
                if (imgUrl != null) {
                    bannerUrl = imgUrl
                } else {
                    bannerId = CommonR.drawable.general_popup_image
                    adaptiveIcon = false
                }
                title = data.title
                message = data.message
                setOkButton(
                    data.button,
                    { dialog, _ -> onPopupButtonClick(data, dialog) }
                )
            }.build().showDialog()
        }
        webViewModel.loadingCompleteEvent.observe(this) {
            // Marks the page as loaded for point granting only when the page itself reports
            // loading done.
            if (webViewModel.loadingDoneFromWebContent) {
                adPointModel.webViewLoadingComplete = true
            }
        }
        webViewModel.enableMediaPlaybackEvent.observe(this) {
            webView?.let { wv ->
                wv.settings?.let { ws ->
                    if (ws.mediaPlaybackRequiresUserGesture) {
                        ws.mediaPlaybackRequiresUserGesture = false
                        // The reload is needed because the page must load again for the changed
                        // media setting to take effect.
                        wv.reload()
                    }
                }
            }
        }
    }

    /**
     * The page's popup button: a deeplink opens through the SDK, any other link loads in the page.
     */
    private fun onPopupButtonClick(data: ScreenWebViewModel.PopupData, dialog: android.content.DialogInterface) {
        // A null click URL only dismisses the dialog.
        val onClickUrl = data.onClickUrl
        if (onClickUrl != null) {
            if (onClickUrl.startsWith("superpointscreen:")) {
                openDeeplink(this, onClickUrl, adRequestData.platform)
            } else {
                webView?.loadUrl(onClickUrl)
            }
        }
        dialog.dismiss()
    }

    private fun setupEngagement() {
        // Requires a network that both offers internet and is validated. Without either, it shows
        // the offline popup, unless the activity is finishing, and grants nothing.
        val conManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapability = conManager.getNetworkCapabilities(conManager.activeNetwork)
        val hasInternetAccess =
            networkCapability?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) ?: false
        val hasValidatedInternetAccess =
            networkCapability?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            ) ?: false
        if (!hasInternetAccess || !hasValidatedInternetAccess) {
            if (!isFinishing) {
                PopupDialog.Builder(this).apply {
                    bannerId = CommonR.drawable.error_popup_network
                    adaptiveIcon = false
                    setOkButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    message = context.resources.getString(R.string.offline)
                    cancelOnTouchOutside = false
                    templateType = TemplateType.ERROR
                }.build().showDialog()
            }
            return
        }
        val pointVal = webViewModel.webViewUiState.value.points
        // A zero-point ad never posts a grant, even when the event fires.
        if (pointVal == 0) return
        // The loading UI is marked as ended before the network call, so the toolbar does not wait
        // on the server.
        webViewModel.setHasLoadingEnded(true)
        webViewModel.setShowProgressBar(false)
        inProgress = true
        finishLoadingState()

        // Runs the grant in the activity's lifecycle scope, so it is tied to this activity and its
        // toasts use this screen.
        lifecycleScope.launchWhenCreated {
            val ad = landingPageModel ?: return@launchWhenCreated
            try {
                val grantResponse = screenSdk.postPoint(
                    ad.id,
                    adRequestData.platform,
                    ad.serverTracking
                )
                // KPIs are sent only for a granted response, and a KPI failure is logged without
                // stopping the toast. A refused grant shows a longer text-only toast instead.
                if (grantResponse.pointsGranted) {
                    try {
                        trackKpi(ad, KpiTrackingAction.Engagement, null)
                        // Stored foreground time plus the current span. For example, 4000 ms
                        // stored plus 1.5 s since onStart gives 5500.
                        val elapsed =
                            impressionMillis + (System.nanoTime() - resumeNanos) / 1000000
                        trackKpi(
                            ad,
                            KpiTrackingAction.PointEarn,
                            mapOf("duration" to elapsed)
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    showPointsAwardedToast()
                } else {
                    val verticalOffsetPx =
                        ViewUtils.dpToPx(
                            this@ScreenWebViewActivity, 56f
                        )

                    val textString = resources.getString(R.string.points_not_awarded)
                    val pointToast = ToastCompat.makeToast(
                        this@ScreenWebViewActivity,
                        Toast.LENGTH_LONG,
                        textString
                    )

                    pointToast.setGravity(
                        Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                        0, verticalOffsetPx
                    )
                    ToastCompat.showToastByTimer(pointToast)
                }
            } catch (e: Exception) {
                showServerErrorPopup(this@ScreenWebViewActivity)
            }
        }
    }

    /**
     * Builds the non-Compose layout. Every toolbar color has a dark-theme variant chosen by
     * isDarkTheme.
     */
    private fun setupViewBasedUI() {
        val binding = ActivityScreenWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val progressBar = binding.progressBar
        progressBar.setIndicatorColor(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_header_progress_bar_dark)
            } else {
                getColor(CommonR.color.web_view_header_progress_bar)
            }
        )

        val toolbar = binding.toolbar
        toolbar.root.setBackgroundColor(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_header_background_dark)
            } else {
                getColor(CommonR.color.web_view_header_background)
            }
        )

        toolbar.likeButton.setOnClickListener {
            // The burst animation plays only when the ad is not yet a favorite and engagement is
            // not locked. The favorite action below runs on every click.
            if (!webViewModel.webViewUiState.value.isFavorite && !engageMutex.isLocked) {
                val animationSet = AnimationSet(true)

                // Scales from 1x to 2.8x around a point half the shadow's height in from its
                // top-left on both axes, while fading out over 600 ms. The shadow is hidden at the
                // end.
                val scaleAnimation = ScaleAnimation(
                    1f,
                    2.8f,
                    1f,
                    2.8f,
                    (toolbar.likeButtonShadow.height / 2).toFloat(),
                    (toolbar.likeButtonShadow.height / 2).toFloat()
                )
                val alphaAnimation = AlphaAnimation(1f, 0f)

                animationSet.apply {
                    addAnimation(scaleAnimation)
                    addAnimation(alphaAnimation)
                    duration = 600
                    interpolator = DecelerateInterpolator()

                    setAnimationListener(
                        object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                toolbar.likeButtonShadow.clearAnimation()
                                toolbar.likeButtonShadow.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        }
                    )
                }

                toolbar.likeButtonShadow.apply {
                    alpha = 1f
                    startAnimation(animationSet)
                }
            }
            onClickListeners.favoriteOnClick.invoke()
        }
        toolbar.likeButton.setColorFilter(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_favorite_icon_dark)
            } else {
                getColor(CommonR.color.web_view_favorite_icon)
            }
        )
        toolbar.likeButtonShadow.setColorFilter(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_favorite_icon_dark)
            } else {
                getColor(CommonR.color.web_view_favorite_icon)
            }
        )

        toolbar.shareButton.setOnClickListener {
            onClickListeners.shareButtonOnClick.invoke()
        }
        toolbar.shareButton.setColorFilter(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_share_icon_dark)
            } else {
                getColor(CommonR.color.web_view_share_icon)
            }
        )

        toolbar.closeButton.setOnClickListener {
            onClickListeners.closeOnClick.invoke()
        }
        toolbar.closeButton.setColorFilter(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_close_icon_dark)
            } else {
                getColor(CommonR.color.web_view_close_icon)
            }
        )

        val loadingView = toolbar.engageLoadingView
        // Spins the loading icon at one turn per 800 ms with no easing, repeating for as long as
        // the activity shows it.
        val animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 359f)
        animator.duration = 800
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.start()

        val doneView = toolbar.engageDoneView
        // The done view is set to its finished status in gray once during setup.
        doneView.setStatusDone(
            CountdownView.Status.FINISHED,
            ResourcesCompat.getColor(doneView.resources, R.color.gray1, null)
        )

        toolbar.likesValue.setTextColor(
            if (isDarkTheme()) {
                getColor(CommonR.color.web_view_favorite_text_dark)
            } else {
                getColor(CommonR.color.web_view_favorite_text)
            }
        )

        // Stored before setupWebView, which also stores it, so back navigation and media events
        // can reach it.
        webView = binding.webView
        setupWebView(binding.webView)

        // The first load carries the custom user agent header and the encoded request data as
        // extra headers.
        linkUrl?.let { link ->
            webView?.loadUrl(
                link,
                mapOf(
                    "X-User-Agent" to "SaaS-SDK",
                    "X-SaaS-Data" to ScreenSdk.INSTANCE.encodeSaaSData(adRequestData)
                )
            )
        }

        // UI state changes drive the toolbar views and the spinner animator through the collector.
        webViewModel.webViewUiState.observe(
            this,
            WebViewStateCollector(binding, binding.toolbar, this@ScreenWebViewActivity, animator)
        )
    }

    internal fun setupWebView(webView: WebView) {
        this.webView = webView
        // Exposes the view model to page scripts under the name SPS. This is how the page sends
        // loading, popup and point events.
        webView.addJavascriptInterface(webViewModel, "SPS")

        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient

        val settings = webView.settings
        // JavaScript is on because the SPS bridge needs it.
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        @Suppress("DEPRECATION")
        settings.pluginState = WebSettings.PluginState.ON
        settings.allowFileAccess = true
        settings.userAgentString = ScreenSdk.INSTANCE.getCustomUserAgent()
        settings.setGeolocationEnabled(true)
        @Suppress("DEPRECATION")
        settings.setAllowFileAccessFromFileURLs(false)
        @Suppress("DEPRECATION")
        settings.setAllowUniversalAccessFromFileURLs(false)
        @Suppress("DEPRECATION")
        settings.setGeolocationDatabasePath(filesDir.path)
        // Compatibility mode lets the WebView decide which mixed HTTP content an HTTPS page may
        // load.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    companion object {
        // Saved instance state keys
        private const val BUNDLE_KEY_FINISHED = "FINISHED"
        private const val BUNDLE_KEY_FINISHED_ERROR = "FINISHED_ERROR"
        private const val BUNDLE_KEY_IN_PROGRESS = "IN_PROGRESS"
        private const val BUNDLE_KEY_IMPRESSION_TIME = "IMPRESSION_TIME"

        /**
         * Builds a URL-encoded UTM query. Each utm value read from data gets a fixed suffix,
         * missing ones get the suffix alone, and utm_term gets the zero-based month.
         */
        internal fun buildUtmParams(activity: ScreenWebViewActivity, data: String?): String {
            val calendar = Calendar.getInstance()
            val month = calendar[Calendar.MONTH]
            val encode = "UTF-8"

            val result = if (data != null) {
                // The data text is parsed as the query string of a fixed https URL, so Uri can
                // read its parameters.
                val url = "https://test.com/?$data"
                val source = "utm_source"
                val medium = "utm_medium"
                val term = "utm_term"
                val content = "utm_content"
                val campaign = "utm_campaign"

                val sourceParam = Uri.parse(url).getQueryParameter(source)
                val mediumParam = Uri.parse(url).getQueryParameter(medium)
                val termParam = Uri.parse(url).getQueryParameter(term)
                val contentParam = Uri.parse(url).getQueryParameter(content)
                val campaignParam = Uri.parse(url).getQueryParameter(campaign)

                // For example, with data "utm_source=a&utm_medium=b" in January (month 0), the
                // result is
                // utm_source=a_sps&utm_medium=b_sps&utm_term=_0&utm_content=_install&utm_campaign=_sps_promo.
                val sv = if (sourceParam != null) { "$source=${sourceParam + "_sps"}" } else { "$source=_sps" }
                val mv = if (mediumParam != null) { "${"$medium="}${mediumParam + "_sps"}" } else { "$medium=_sps" }
                val tv = if (termParam != null) { "$term=" + termParam + "_" + month } else { "${term + "=_"}$month" }
                val cv = if (contentParam != null) { "${"$content="}${contentParam + "_install"}" } else { "$content=_install" }
                val ccv = if (campaignParam != null) { "${"$campaign="}${campaignParam + "_sps_promo"}" } else { "$campaign=_sps_promo" }
                "$sv&$mv&$tv&$cv&$ccv"
            } else {
                "utm_source=_sps&utm_medium=_sps&utm_term=_$month&utm_content=_install&utm_campaign=_sps_promo"
            }

            // The whole query is encoded as one value, so = becomes %3D and & becomes %26.
            return URLEncoder.encode(result, encode)
        }

        /**
         * Creates the file that a camera capture writes to. It throws IOException when no usable
         * directory exists.
         */
        @Throws(IOException::class)
        internal fun createImageFile(screenWebViewActivity: ScreenWebViewActivity): File {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(Date())

            // createTempFile adds generated digits between this prefix and the .jpg suffix, giving
            // names like JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg.
            val imageFileName = "JPEG_${timeStamp}_"
            val storageDir =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+
                    val story = screenWebViewActivity.externalCacheDir ?: throw IOException(
                        "Unable to get a directory to store Image File."
                    )
                    // The app's external cache must be mounted or shared. Any other state, such as
                    // removed or read-only, aborts with the state in the message.
                    val external = Environment.getExternalStorageState(story)
                    if (external != Environment.MEDIA_MOUNTED && external != Environment.MEDIA_SHARED) {
                        throw IOException(
                            "Directory to store Image File is not available now. state=$external"
                        )
                    }
                    story
                } else {
                    // Before Android 10, the shared Pictures directory is used instead.
                    @Suppress("DEPRECATION")
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                }
            return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
            )
        }

        /**
         * Writes the extras that onCreate reads: the model under "ScreenAd" and, only when given,
         * the request data as JSON under "data".
         */
        fun createIntent(
            context: Context,
            linkData: WebViewLandingPageModel,
            adRequestData: AdRequestData?,
        ): Intent {
            val ad = linkData
            val data = adRequestData
            return Intent(context, ScreenWebViewActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelable("ScreenAd", ad)
                data?.let {
                    putExtra("data", Json.encodeToString(AdRequestData.serializer(), it))
                }
                putExtras(bundle)
            }
        }
    }
}
