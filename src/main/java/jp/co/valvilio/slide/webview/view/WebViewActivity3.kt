/*
 * Shows an ad's landing page in a Compose-hosted web view and decides when the user has engaged
 * with it enough to be granted points. onCreate reads the launch extras and the sps_* control
 * parameters in the landing URL, and may hand the URL to the deep-link handler or an outside
 * browser instead of showing it. Otherwise it builds the screen, wires the view-model observers
 * and configures an AdPointModel whose grantPointEvent drives setupEngagement. setupEngagement
 * calls the engagement API and, on success, awardPoints shows the reward toast and sets
 * pointsAwardedLock. onStart, onStop and onDestroy accumulate visible time for tracking, and
 * finish reports through the result intent whether an interstitial may follow.
 */
package jp.co.valvilio.slide.webview.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ads.data.AdListService
import jp.co.valvilio.slide.common.ads.data.AdStatusCache
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.AdPointModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.model.buildSlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.util.LoadingOverlay
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.content.SlideAdRepository
import jp.co.valvilio.slide.service.id.IdService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Shows an ad's landing page in a web view and grants points for engaging with it.
 */
@AndroidEntryPoint
open class WebViewActivity3 : Hilt_WebViewActivity3() {

    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    /**
     * Each service and preference is injected as a dagger Lazy and resolved through the by-lazy
     * properties below, so nothing is created until the activity first touches it.
     */
    @Inject
    lateinit var mAdListServiceLazy: Lazy<AdListService>

    @Inject
    lateinit var mAccountServiceLazy: Lazy<AccountService>

    @Inject
    lateinit var mAdTrackingServiceLazy: Lazy<AdTrackingService>

    @Inject
    lateinit var mContentListServiceLazy: Lazy<ContentListService>

    @Inject
    lateinit var mIdServiceLazy: Lazy<IdService>

    @Inject
    lateinit var mSlideAdRepositoryLazy: Lazy<SlideAdRepository>

    @Inject
    lateinit var mUserLiveMonitorLazy: Lazy<UserLiveMonitor>

    @Inject
    lateinit var inAppReviewHelperLazy: Lazy<InAppReviewHelper>

    @Inject
    lateinit var mAppPrefLazy: Lazy<AppPref>

    @Inject
    lateinit var mUserPrefLazy: Lazy<UserPref>

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var videoEngagementRepository: VideoEngagementRepository

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var adStatusCache: AdStatusCache

    @Inject
    @Named("CpeInterstitialAdLoader")
    lateinit var cpeInterstitialAdLoader: SpsInterstitialAdLoader

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    @JvmField
    @Named("staging")
    var mStaging: Boolean = false

    /**
     * Resolves the injected Lazy the first time it is read; later reads return that same instance
     * without asking dagger again.
     */
    internal val mAdListService: AdListService by lazy { mAdListServiceLazy.get() }
    internal val mAdTrackingService: AdTrackingService by lazy { mAdTrackingServiceLazy.get() }
    internal val mContentListService: ContentListService by lazy { mContentListServiceLazy.get() }
    internal val mSlideAdRepository: SlideAdRepository by lazy { mSlideAdRepositoryLazy.get() }
    internal val mUserLiveMonitor: UserLiveMonitor by lazy { mUserLiveMonitorLazy.get() }
    internal val inAppReviewHelper: InAppReviewHelper by lazy { inAppReviewHelperLazy.get() }
    internal val mAppPref: AppPref by lazy { mAppPrefLazy.get() }
    internal val mUserPref: UserPref by lazy { mUserPrefLazy.get() }

    /**
     * Set in setupWebView once Compose has created the view; it stays null until then, so back
     * handling and popup loads check for null first.
     */
    internal var webView: WebView? = null

    /**
     * Pending callback from a web file chooser; onActivityResult answers it for request code 1 and
     * clears it, and it must receive exactly one value.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Used as the chooser result when the returned intent carries no data string.
     */
    internal var cameraImageUri: Uri? = null
    /**
     * Kept so onRequestPermissionsResult can answer the page's geolocation prompt once the runtime
     * permission dialog for request code 101 returns.
     */
    internal var geolocationCallback: GeolocationPermissions.Callback? = null
    internal var geolocationOrigin: String? = null
    /**
     * Read only in onRestart, where a false value allows the one-time lock-screen reload.
     */
    internal var isGeolocationGranted = false

    /**
     * Optional hook run at the very end of setupWebView, after all settings and interfaces are in
     * place, so a caller's changes win over the defaults.
     */
    var onWebViewSetUp: ((WebView) -> Unit)? = null

    var onPageLoadFinished: ((WebView) -> Unit)? = null
    /**
     * Ad id from the "TargetAdId" extra, -1 when absent; also used as currentKey, for the budget
     * rules in onCreate and as the id given to AdPointModel.
     */
    internal var targetAdId: Long = 0
    internal var adFilterType: AdFilterType = AdFilterType.NONE
    var mLoadUrl: String? = null
    internal var calledFrom: String? = null
    internal var calledFromPosition: String? = null
    internal var calledFromScreen: ScreenType? = null
    internal var ad: Ad? = null
    internal var slideAdModel: SlideAdModel? = null
    /**
     * System.nanoTime() taken at every onStart; onStop and onDestroy subtract it to get the latest
     * visible span.
     */
    internal var impressionStartNanos: Long = 0
    /**
     * Total visible time in nanoseconds across start/stop cycles; it is saved and restored through
     * the instance state so rotation keeps the running total.
     */
    internal var impressionTime: Long = 0
    internal var isDirectAction = false
    internal var isWebReload = false
    internal var isReloadStripped = false
    internal var isDownloadLink = false
    internal var isSeenTracked = false
    internal var isCaMode = false
    /**
     * Delay before updateUirunner runs, taken from sps_cd_wtime in the landing URL; 3000 ms when
     * the parameter is missing or not a number.
     */
    internal var pointDelayMillis = 0L
    internal var isPointUser = false
    /**
     * impressionTime converted to milliseconds at each onStop; setupEngagement adds the current
     * span to it when reporting a click.
     */
    internal var watchedMillis: Long = 0
    internal var isScrolledToEnd = false
    internal var isFromLockScreen = false
    internal var shortsPointAdId: String? = null
    internal var isEngagementStarted = false
    internal var isLoadingInProgress = false
    internal var isLoadingFinished = false
    internal var isLoadingFinishedWithError = false
    internal var isLockScreenSettingOn = false
    internal var hasReloadedOnRestart = false
    internal var isLockScreenResumed = false

    /**
     * Built on first access from targetAdId and isLockScreenSettingOn, so it must not be read
     * before onCreate has set both; its first use comes after the lock-screen preference is
     * loaded.
     */
    internal val mAdPointModel: AdPointModel by lazy { AdPointModel(targetAdId, isLockScreenSettingOn) }

    /**
     * Created lazily on the main thread in onStart, so posted runnables run there; onStart and
     * onStop remove pending posts before adding or leaving.
     */
    internal val pointHandler: Handler by lazy { Handler() }

    /**
     * Runs pointDelayMillis after onStart and moves the screen to its finished look the same way
     * onLoadingUnlatched does, without the list refreshes.
     */
    internal val updateUirunner: Runnable by lazy {
        Runnable {
            webViewModel.setShowProgressBar(false)
            webViewModel.setHasLoadingEnded(true)
            isLoadingInProgress = true
            transitionToFinishState()
        }
    }

    internal val mWebChromeClient by lazy {
        object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?,
                                                            callback: GeolocationPermissions.Callback?) {
                geolocationOrigin = origin
                geolocationCallback = callback
                if (ContextCompat.checkSelfPermission(this@WebViewActivity3,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback?.invoke(origin, true, false)
                } else {
                    ActivityCompat.requestPermissions(this@WebViewActivity3,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 101)
                }
            }

            override fun onShowFileChooser(webView: WebView?,
                                           filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?): Boolean {
                val chooserIntent = fileChooserParams?.createIntent() ?: return false
                this@WebViewActivity3.filePathCallback?.onReceiveValue(null)
                this@WebViewActivity3.filePathCallback = filePathCallback
                startActivityForResult(chooserIntent, 1)
                return true
            }
        }
    }

    internal val mWebViewClient by lazy {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                onPageLoadFinished?.invoke(view)
            }
        }
    }

    /**
     * Becomes true only after points were granted in setupEngagement; canShowInterstitial will not
     * allow an interstitial until then.
     */
    internal val pointsAwardedLock = AtomicBoolean(false)

    /**
     * Compose state read by LoadingOverlay in ComposeContent; writing it redraws the overlay.
     */
    internal val interstitialState: MutableState<Boolean> = mutableStateOf(false)

    internal val userViewModel: UserViewModel by viewModels()
    internal val adViewModel: AdViewModel by viewModels()
    internal val webViewModel: SlideWebViewModel by viewModels()

    /**
     * Favorite toggles the like state, share and info both switch to the finished state, close
     * finishes, and back goes through onBackPressed so web history is used first.
     */
    internal val onClickListeners = object : SlideWebViewOnClickListeners {
        override val favoriteOnClick: () -> Unit = {
            sendFavoriteEvent()
        }

        override val shareButtonOnClick: () -> Unit = {
            transitionToFinishState()
        }

        override val closeOnClick: () -> Unit = {
            finish()
        }

        override val onInfoClick: () -> Unit = {
            transitionToFinishState()
        }

        override val onBackClick: () -> Unit = {
            onBackPressed()
        }
    }

    /**
     * Open so a subclass can replace the screen; the overlay is drawn after SlideWebViewScreen and
     * therefore sits above it.
     */
    @Composable
    open fun ComposeContent(viewModel: SlideWebViewModel,
                            onClickListeners: SlideWebViewOnClickListeners,
                            themeType: ThemeType,
                            onWebViewCreated: (WebView) -> Unit) {
        SlideWebViewScreen(viewModel, onClickListeners, themeType, onWebViewCreated)
        LoadingOverlay(interstitialState.value)
    }

    private val forceSuccessfulEngagement: Boolean
        get() = false

    /**
     * True only when this ad gives points, the URL is not a deep-link page on the checked host,
     * points were already granted here and the loader accepts the ad's points plus the stored
     * pointSPS total. Parse failures are ignored and fall through to the later checks.
     */
    val canShowInterstitial: Boolean
        get() {
            if (webViewModel.points > 0) {
                val url = mLoadUrl
                if (url != null) {
                    try {
                        val uri = Uri.parse(url)
                        // Deep link pages never show an interstitial
                        if (uri.host == "contents.api.screen.app.example") {
                            // Takes the first non-empty path segment, so a path beginning
                            // "/deeplink/..." yields "deeplink"; a null path leaves it null and
                            // skips the early return.
                            val firstSegment = uri.path?.split("/")?.firstOrNull { it.isNotEmpty() }
                            if (firstSegment == "deeplink") return false
                        }
                    } catch (ign: Exception) {
                    }
                }

                // Points must have been awarded during this visit before the combined-points
                // condition is consulted at all.
                if (pointsAwardedLock.get()) {
                    val pointSPS = mUserPref.pointSPS
                    if (cpeInterstitialAdLoader.isPointConditionMet(webViewModel.points + pointSPS)) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * Shows the outcome of an engagement attempt. On success it marks the ad as engaged locally,
     * refreshes user data, and shows a themed toast with optional sound. On failure it shows only
     * a long "not awarded" toast. Both toasts sit 56 dp below the top, centered.
     */
    fun awardPoints(result: Boolean) {
        if (result) {
            // Local flag keeps the ad out of the incentive list even before the server list is
            // reloaded.
            slideAdModel?.let {
                // Prevents the ad from appearing in the list of incentive ads
                mSlideAdRepository.setAdLocalEngagement(it, true)
            }

            // Update user points
            userViewModel.userRepository.refreshUserData()

            // The point-history caller displays the ad list, so its ads are reloaded as well.
            if (calledFrom == "Point History") {
                adViewModel.mSlideAdRepository.refreshAds()
            }

            // The plural resource picks its form from this count; for example 5 points gives the
            // "other" form with 5 filled in.
            val numberOfPointsUserReceived: Int = webViewModel.points
            val offset = ViewUtils.dpToPx(this, 56f)
            val field = resources.getQuantityString(R.plurals.points_awarded,
                numberOfPointsUserReceived,
                numberOfPointsUserReceived)
            val toast: Toast = ToastCompat.makeToast(this, Toast.LENGTH_SHORT, field)
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offset)

            val themeType = ThemeType.fromValue(mAppPref.themeMode)

            val inflater = layoutInflater
            val parent = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            // Inflated against the content root without attaching, so its layout params resolve
            // while the toast still owns the view.
            val contentView = inflater.inflate(PointGetPopUpResource.layoutTemplate, parent,
                false)
            val icon = contentView.findViewById<View>(R.id.panda_icon) as ImageView
            val text = contentView.findViewById<View>(R.id.text) as TextView

            val themeTintColor = PointGetPopUpResource.getThemeColor(themeType)
            val background = text.background
            background.setTint(resources.getColor(themeTintColor, null))

            text.text = field

            // Simple and dark themes hide the icon but keep its space; other themes pick one icon
            // at random from that theme's list, for example index 0 to 2 from a list of three.
            if (themeType == ThemeType.SIMPLE || themeType == ThemeType.DARK) {
                icon.visibility = View.INVISIBLE
            } else {
                val iconList = PointGetPopUpResource.getIconsForTheme(themeType)
                val randomIconId = iconList[Random().nextInt(iconList.size)]
                icon.setImageDrawable(ResourcesCompat.getDrawable(resources, randomIconId, null))
            }

            toast.view = contentView
            if (mAppPref.pointSoundSetting) {
                val numberOfPointsUserReceived: Int = webViewModel.points
                val audio = getSystemService(AUDIO_SERVICE) as? AudioManager
                // One point plays the single-point sound and any other count plays the multi-point
                // sound; a player that is not started is released straight away so it never holds
                // resources.
                val sound: MediaPlayer? =
                    MediaPlayer.create(this, if (numberOfPointsUserReceived == 1) R.raw.point_sound_150 else R.raw.multi_point_sound)
                sound?.isLooping = false
                // Do not play sound if the user is listening to music
                // Do not play sound if the phone is not set up vibration or sound
                if (audio != null && audio.ringerMode == AudioManager.RINGER_MODE_NORMAL && !audio.isMusicActive && audio.mode != AudioManager.MODE_IN_CALL && sound != null) {
                    // Releases the player when playback ends, since nothing else keeps a reference
                    // to it.
                    sound.setOnCompletionListener { it.release() }
                    sound.start() // no need to call prepare(); create() does that for you
                } else {
                    sound?.release()
                }
            }
            ToastCompat.showForDuration(toast)

            // Updates the in-memory model so later uses within this screen already see the
            // engagement as done.
            slideAdModel = slideAdModel?.updateUserAction { copy(engagement = true) }

            // in-app review
            inAppReviewHelper.awardReviewPoints(numberOfPointsUserReceived)
            return
        }

        // Failure path: no marking, refreshing or sound, only the message.
        val offset = ViewUtils.dpToPx(this, 56f)
        val toast: Toast = ToastCompat.makeToast(this,
            Toast.LENGTH_LONG,
            resources.getString(R.string.points_not_awarded))
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offset)
        ToastCompat.showForDuration(toast)
    }

    /**
     * Indicates if the user is allowed to receive points after engagement.
     *
     * @param isAllowedToGrantPoints if true, user is allowed to receive points, else not
     */
    private fun onGrantPointsAllowed(isAllowedToGrantPoints: Boolean) {
        // Both conditions are required; with the lock-screen setting off, grant events are ignored
        // and no engagement call is made.
        if (isLockScreenSettingOn && isAllowedToGrantPoints) {
            Timber.i("model says I can grant points")
            setupEngagement()
        }
    }

    fun trackLinkClick(linkUrl: String?) {
        val bundle = Bundle().apply {
            // item_id joins caller and page, for example "Shorts_" followed by the landing URL.
            putString("item_id", "${calledFrom}_$mLoadUrl")
            putString("item_category", calledFrom)
            putString("item_name", linkUrl)
        }

        logNamedEvent(bundle, "WEB_VIEW_CLICK")
    }

    fun transitionToFinishState() {
        // Always sets the done label and clears isLoadingInProgress, even when the callers set
        // that flag to true just before.
        val doneText = resources.getString(R.string.done)
        webViewModel.setLoadingDoneText(doneText)
        isLoadingInProgress = false

        // The "engage-loading" component is added only when engagement had not started and the
        // page itself signals completion (sps_d_act=3).
        if (!isEngagementStarted) {
            if (webViewModel.loadingDoneFromWebContent) {
                webViewModel.addUiComponent("engage-loading")
            }
        }
        analytics.trackAction(AnalyticsType.ENGAGED, calledFrom, "")
    }

    override fun finish() {
        // Stored in preferences so the interstitial can still be shown later by another screen,
        // since the lock screen caller may not read this result.
        if (isFromLockScreen && canShowInterstitial) {
            mAppPref.pendingInterstitial = true
        }

        // Intent data returned to source activity upon finish()
        val resultIntent = Intent().apply {
            // The calling activity reads this extra to decide whether to show an interstitial; it
            // is evaluated again rather than reused from above.
            putExtra("ShowInterstitialAd", canShowInterstitial)
        }
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    @JavascriptInterface
    fun gameOver(score: Int) {
        // Exposed to page scripts as "Android" only when the loaded URL equals the configured
        // sound-game URL; it only logs the score.
        Timber.tag("SOUND GAME DEBUG")
        Timber.d(score.toString())
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only the chooser started with request code 1 is handled here, and only while a callback
        // is waiting; anything else goes to the default handling.
        if (requestCode == 1 && this.filePathCallback != null) {
            val results: Array<Uri>? = if (resultCode == RESULT_OK) {
                val dataString = intent?.dataString
                // An empty data string means the chooser returned no content URI, so the camera
                // image URI is used; if that is also null the page receives null.
                if (dataString.isNullOrEmpty()) {
                    this.cameraImageUri?.let { arrayOf(it) }
                } else {
                    arrayOf(Uri.parse(dataString))
                }
            } else null

            // The callback is always answered, with null on cancel, and then dropped so a later
            // chooser starts clean.
            this.filePathCallback?.onReceiveValue(results)
            this.filePathCallback = null
            return
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    final override fun onBackPressed() {
        // Back navigates the web history first and closes the screen only when there is none left.
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.enableEdgeToEdge(this)
        // If Screen is Phone only, don't allow Landscape view. If Screen is Tablet, allow all views
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Missing extras fall back to -1, which later keeps the id below the budget threshold.
        targetAdId = intent.getLongExtra("TargetAdId", -1L)
        val filterTypeCode = intent.getIntExtra("TargetAdFilterType", -1)
        // Picks the last filter type whose code matches; with the extra missing (-1) and no type
        // using that code, NONE is used.
        adFilterType =
            AdFilterType.values()
                .lastOrNull { it.code == filterTypeCode }
                ?: AdFilterType.NONE
        calledFrom = intent.getStringExtra("CalledFrom")
        calledFromPosition = intent.getStringExtra("CalledFromPosition")
        calledFromScreen =
            intent.getSerializableExtra("CalledFromScreen") as? ScreenType
        mLoadUrl = intent.getStringExtra("LpUrl")
        // Starts as the "already engaged" state from the caller and may be replaced by the saved
        // instance state further down.
        isLoadingFinished = intent.getBooleanExtra("DoneStatus", false)

        (SlideApp.INSTANCE as SlideApp).currentKey = targetAdId.toString()

        val pointAdId = intent.getStringExtra("ShortsPointAdId")
        shortsPointAdId = if (pointAdId.isNullOrEmpty()) null else pointAdId

        // The three listed callers are flagged as embedded-fragment hosts on the shared app
        // object; a null caller becomes "" and is not in the set.
        webViewModel.slideApp.fromFragmentEmbeddedActivity = (calledFrom ?: "") in setOf("Point History", "LockScreenRefactor", "Omikuji")

        isFromLockScreen = intent.getBooleanExtra("FROM_LOCKSCREEN", false)
        val pointStatus = intent.getIntExtra("PointStatus", -1)
        // True when PointStatus is missing (-1) or 0; onStart then schedules updateUirunner for
        // such ads even outside API mode.
        isEngagementStarted = (pointStatus == -1) || (pointStatus == 0)
        // Deep links are handed over to the deep link handler
        if (mLoadUrl?.startsWith("superpointscreen:") == true) {
            // URLs in the app's deep-link scheme are not shown here: the handler opens them and
            // this screen closes before any UI is built.
            val uri = Uri.parse(mLoadUrl)
            startActivity(
                DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this,
                    uri))
            finish()
            return
        }

        Timber.d("sanitizing: $mLoadUrl")
        // Unregistered parameters must be allowed or the sanitizer would drop every sps_* key; a
        // null URL is parsed as an empty string and every value below stays null.
        val sanitizer = UrlQuerySanitizer().apply {
            allowUnregisteredParamaters = true
            parseUrl(mLoadUrl ?: "")
        }
        // Each value is the raw parameter or null when absent; they are interpreted after the
        // referrer log line.
        val dAction = sanitizer.getValue("sps_d_act")
        val wReload = sanitizer.getValue("sps_w_reload")
        val waitTime = sanitizer.getValue("sps_cd_wtime")
        val reloadStrip = sanitizer.getValue("sps_nc")
        val dl = sanitizer.getValue("sps_dl")
        val isCa = sanitizer.getValue("sps_is_ca")

        Timber.tag(TAG)
        val ui = Uri.parse(mLoadUrl ?: "")
        // The referrer parameter is only turned into encoded UTM text and logged; it does not
        // change the URL that is loaded.
        Timber.i("setupAd: " + buildReferrerParams(ui.getQueryParameter("referrer")))
        // Regex.matches needs the whole value to match, so only exactly "1" counts; "01" or "11"
        // leave the flag false.
        isDownloadLink = dl?.let {
            Regex("1").matches(it)
        } ?: false
        reloadStrip?.let {
            Regex("1").matches(it)
        }
        // sps_d_act chooses the mode: 1 marks a direct action, 2 opens the page outside this
        // screen, 3 lets the page report its own completion.
        dAction?.let {
            when {
                Regex("1").matches(it) -> isDirectAction = true
                Regex("2").matches(it) -> {
                    isReloadStripped = true
                    // Removes sps_d_act=2 and sps_cd_wtime=<digits> pairs that follow "?" or "&",
                    // along with one trailing "&"; for example "?a=1&sps_d_act=2&b=2" becomes
                    // "?a=1&b=2".
                    mLoadUrl = mLoadUrl?.replace("(?<=[?&])(?:sps_d_act=2|sps_cd_wtime=\\d+)(?:&|(?=#)|$)".toRegex(), "")
                }

                Regex("3").matches(it) -> webViewModel.loadingDoneFromWebContent = true
            }
        }
        // Only the exact value "1" enables web reload; absent or other values give false.
        isWebReload = wReload?.let {
            Regex("1").matches(it)
        } ?: false
        // A non-numeric wait time such as "abc" falls back to 3000 ms, as does a missing one;
        // "5000" gives 5000 ms.
        pointDelayMillis = waitTime?.let {
            try {
                waitTime.toLong()
            } catch (e: NumberFormatException) {
                3000L
            }
        } ?: 3000L
        // Left at its default false when the parameter is absent; otherwise true only for exactly
        // "1".
        isCa?.let {
            isCaMode = "1" == it
        }

        // For URLs starting with the configured prefix and ad ids from 3000000000 to 3999999999
        // inclusive, the stored advertising id is appended as a_uid with "&"; with no stored id
        // the URL is unchanged.
        if (mLoadUrl?.startsWith(appConfigHolder.remoteConfig.rppStartingURL) == true) {
            val rppRange = 3000000000L..3999999999L
            if (targetAdId in rppRange) {
                Timber.d("rpp ad id : $targetAdId")
                Timber.d("rpp aaid : ${mAppPref.googleAdvertisingId}")
                val aaid = mAppPref.googleAdvertisingId
                aaid?.let {
                    mLoadUrl = "$mLoadUrl&a_uid=$it"
                    Timber.d("rpp added parameter : $mLoadUrl")
                }
            }
        }

        // Opens the landing page outside of the web screen
        if (isReloadStripped) {
            // The stripped URL, including any a_uid added above, is opened outside this screen,
            // and this activity closes before any UI is built.
            openUrl(this, mLoadUrl)
            finish()
            return
        }

        // The theme is read once when the content is set; setupWebView is passed as the callback
        // that receives the created WebView.
        setContent {
            ComposeContent(webViewModel, onClickListeners, ThemeType.fromValue(mAppPref.themeMode), ::setupWebView)
        }

        // Read before the listeners are registered because setViewModelListeners uses it to decide
        // whether to watch the account status.
        isPointUser = mUserLiveMonitor.isPointUserActive()
        adViewModel.setAdIdToObserve(targetAdId, adFilterType)

        // Registers the ad source and the view-model observers before the loading state is set up.
        setViewModelListeners()

        // Have we already been initialized?
        if (savedInstanceState != null) {
            // After recreation the saved loading flags and visible time replace those taken from
            // the intent.
            isLoadingFinishedWithError = savedInstanceState.getBoolean("FINISHED_ERROR")
            isLoadingFinished = savedInstanceState.getBoolean("FINISHED")
            isLoadingInProgress = savedInstanceState.getBoolean("IN_PROGRESS")
            impressionTime = savedInstanceState.getLong("IMPRESSION_TIME")
        }

        // Get state of LockScreen setting
        val lockScreenView = LockScreenSettingsPref(this)
        // Must be set before mAdPointModel is first read, because the lazy model captures this
        // value at creation.
        isLockScreenSettingOn = lockScreenView.isLockscreenActive
        // Passes the engagement and lock-screen flags, the done/off labels, the finished flag and
        // transitionToFinishState as the callback the view model can run.
        webViewModel.setLoadingState(isEngagementStarted,
            isLockScreenSettingOn,
            resources.getString(R.string.done),
            resources.getString(R.string.off),
            isLoadingFinished,
            ::transitionToFinishState)

        // A restored in-progress state means loading had already been treated as ended, so the UI
        // is put back into that state.
        if (isLoadingInProgress) {
            webViewModel.setHasLoadingEnded(true)
        }
        // Grab user login status for ad point model
        if (isPointUser) {
            // First use of the lazy point model, which is created here with the current ad id and
            // lock-screen setting.
            mAdPointModel.pointUser = true
        }

        // Check for network availability
        if (!isInternetValidated()) {
            // Offline: the popup is shown and hasBudget is left unchanged.
            CoinApiCenter.showOfflinePopup(this)
        } else {
            // Ids up to 1000000000 get a budget only for the debug caller; larger ids get one
            // whenever the lock-screen setting is on.
            if (targetAdId < 1_000_000_001) {
                Timber.d("adId is less than min value 1000000001")
                if (calledFrom == "debug") {
                    mAdPointModel.hasBudget = true
                }
            } else {
                if (isLockScreenSettingOn) mAdPointModel.hasBudget = true
            }
        }

        if (forceSuccessfulEngagement) {
            lifecycleScope.launch {
                shortsPointAdId?.let {
                    videoEngagementRepository.recordEngagedAd(it)
                    awardPoints(true)
                }
            }
        }

        // Grant decisions come from the point model and are filtered again in
        // onGrantPointsAllowed.
        mAdPointModel.grantPointEvent.observe(this) {
            onGrantPointsAllowed(
                it)
        }

        // Hands the URL to the view model; with no URL nothing is loaded.
        mLoadUrl?.let {
            setCookiesAndLoadUrl(it)
        }
        // Returns the insets unchanged, so the decor view applies no inset handling of its own
        // here.
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView
        ) { _, windowInsets -> windowInsets }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web_view, menu)
        return true
    }

    final override fun onDestroy() {
        super.onDestroy()

        Timber.tag("READ_IMPRESSION_BUG")
        Timber.d("onDestroy called")
        // Adds the time the page was visible
        val now = System.nanoTime()
        // Adds the span since the latest onStart to the running total.
        val time = now - impressionStartNanos
        impressionTime += time

        // The behavior event is sent only when the page was shown in this screen and an Ad object
        // exists; a null calledFromScreen is reported as UNKNOWN.
        if (!isReloadStripped && ad != null) {
            val calledClass = javaClass.simpleName
            val previousStr = "Previous: $calledFrom"
            mAdTrackingService.trackAction(TrackingActionType.BEHAVIOR,
                calledClass,
                previousStr,
                null,
                calledFromScreen ?: ScreenType.UNKNOWN)
        }
        // The WebView is destroyed after tracking, so it is not used again by this activity.
        webView?.destroy()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar home button acts like back: web history first, then the default back
            // handling.
            android.R.id.home -> if (webView != null && webView!!.canGoBack()) {
                webView?.goBack()
            } else {
                super.onBackPressed()
            }
        }

        //respond to menu item selection
        if (id == R.id.action_close) {
            finish()
        }
        // The default handling still runs for every item, including after home or close.
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        super.onPause()
        // Lets the point model know the page is no longer visible; onResume sets it back.
        mAdPointModel.activityVisibility = false
    }

    final override fun onRequestPermissionsResult(requestCode: Int,
                                                  permissions: Array<String>,
                                                  grantResults: IntArray) {
        // Only the geolocation request from the chrome client uses code 101; an empty result
        // array, as on a cancelled dialog, counts as denied.
        if (requestCode == 101) {
            // Denial is reported to the page as well, with retain false so the choice is not
            // remembered by the WebView.
            val allow = (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            geolocationCallback?.invoke(geolocationOrigin, allow, false)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    final override fun onRestart() {
        super.onRestart()
        // The reload happens at most once per activity instance, and only for lock-screen callers
        // while geolocation has not been granted.
        if (calledFromScreen == ScreenType.LOCKSCREEN && !isGeolocationGranted && !hasReloadedOnRestart) {
            mLoadUrl?.let { setCookiesAndLoadUrl(it) }
            hasReloadedOnRestart = true
        }
    }

    final override fun onResume() {
        super.onResume()
        // Marks the page as visible for the point model when the activity returns to the
        // foreground.
        mAdPointModel.activityVisibility = true
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Web loading status
        outState.putBoolean("FINISHED", isLoadingFinished)
        // Saved with the same keys onCreate reads back when savedInstanceState is not null.
        outState.putBoolean("FINISHED_ERROR", isLoadingFinishedWithError)
        outState.putBoolean("IN_PROGRESS", isLoadingInProgress)
        outState.putLong("IMPRESSION_TIME", impressionTime)
    }

    override fun onStart() {
        super.onStart()

        hasWindowFocus()
        // Starts a new visible span; each stop adds it to impressionTime.
        impressionStartNanos = System.nanoTime()

        // Any earlier post is removed first, so several quick starts never queue more than one
        // runnable.
        if (mUserPref.isApiMode() || isEngagementStarted) {
            pointHandler.removeCallbacks(updateUirunner)
            pointHandler.postDelayed(updateUirunner, pointDelayMillis)
        }
    }

    override fun onStop() {
        super.onStop()

        Timber.tag("READ_IMPRESSION_BUG")
        Timber.d("onStop called")
        // Adds the time the page was visible
        val now = System.nanoTime()
        // Adds the latest visible span before deciding whether this visit counts as seen.
        val time = now - impressionStartNanos
        impressionTime += time

        Timber.tag(TAG)
        Timber.i("onStop: mElapsed " + impressionTime)

        // Convert nanoSeconds to milliSeconds
        watchedMillis = impressionTime / 1000000
        // Visits shorter than 500 ms are not tracked; for example 1.2 s gives 1200 ms and an
        // action like "3_1200_0" for position 3 without reaching the end.
        if (watchedMillis >= 500) {
            val seenUrl = "Seen_$mLoadUrl"
            Timber.tag(TAG)
            Timber.i("trackWatching: $seenUrl: $watchedMillis")
            // Rudimentary tracking of scroll events
            val scrollPercent = if (isScrolledToEnd) 100 else 0
            // Format is position_milliseconds_scrollPercent, where scrollPercent is either 0 or
            // 100.
            val action = "${calledFromPosition}_${watchedMillis}_$scrollPercent"
            Timber.tag(TAG)
            // Reading the cookies also stores them in the app preferences; their values stay out of the log
            val cookies = cookie
            // Only the length of the cookie text is logged.
            Timber.i("\n     " + "scrollCheck: Cookies" + "\n" + "     " + "(" + cookies.length + " characters)" + "\n")
            // Track ad detail
            slideAdModel?.let { model ->
                mAdTrackingService.trackAdEvent(javaClass.simpleName,
                    action,
                    model,
                    calledFromScreen ?: ScreenType.UNKNOWN)
            }
            // Track analytics event
            val bundle = Bundle().apply {
                // Sent under the same event name as link clicks, told apart by the "SEEN"
                // category.
                putString("item_id", "${calledFrom}_$mLoadUrl")
                putString("item_category", "SEEN")
                putString("item_name", action)
            }
            logNamedEvent(bundle, "WEB_VIEW_CLICK")
        }

        // A pending finish-state runnable is dropped so it cannot run while the screen is stopped.
        pointHandler.removeCallbacks(updateUirunner)
        // The ad is removed from the repository on every stop, whether or not the visit was
        // tracked.
        slideAdModel?.let { model ->
            adViewModel.mSlideAdRepository.removeAd(model)
        }
    }

    @Throws(IOException::class)
    internal fun createImageFile(): File {
        // The timestamp plus a random suffix from createTempFile gives names like
        // "JPEG_20240101_120000_123.jpg".
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "JPEG_${timeStamp}_"
        // Without external cache storage no image file can be made and the caller gets an
        // IOException.
        val storageDir = externalCacheDir
            ?: throw IOException("Unable to get a directory to store Image File.")
        return File.createTempFile(fileName, ".jpg", storageDir)
    }

    private fun sendFavoriteEvent() {
        // The new state is computed locally before the server answers; the callback compares it
        // with the value the server returns.
        val isFavorite = webViewModel.webViewUiState.value.isFavorite
        val newFavorite = !isFavorite
        val action = if (!isFavorite) "LIKE" else "NOT_LIKE"
        mAdListService.reset()
        mContentListService.refresh()
        // A missing model sends an empty generic id.
        adViewModel.recordAdEngagement(targetAdId, adFilterType, slideAdModel?.genericId ?: "") { favorite ->
            if (calledFrom == "Shorts" && newFavorite == favorite) {
                slideAdModel?.let { model ->
                    val favoriteCount = model.adStatus.globalCounter.favorite + (if (favorite) 1 else -1)
                    adStatusCache.setFavorite(model.genericId, favorite)
                    adStatusCache.setFavoriteCount(model.genericId, favoriteCount)
                    setupAd(model.copy(adStatus = model.adStatus.copy(
                        globalCounter = model.adStatus.globalCounter.copy(favorite = favoriteCount),
                        userAction = model.adStatus.userAction.copy(favorite = favorite)
                    )))
                }
            }
        }
        // Ads are reloaded right after the request is started, without waiting for the callback
        // above.
        adViewModel.mSlideAdRepository.refreshAds()

        val bundle = Bundle().apply {
            putString("item_id", "${calledFrom}_$mLoadUrl")
            putString("item_category", "Favorite_$action")
            putString("item_name", "${action}_$mLoadUrl")
        }
        logNamedEvent(bundle, "WEB_VIEW_FAV")
    }

    private fun setupAd(ad: SlideAdModel?) {
        // Both the model and its Ad form are replaced together so tracking code sees the same ad.
        this.slideAdModel = ad
        // The Ad object is read by onDestroy to decide whether the behavior event is sent.
        this.ad = Ad.create(ad)
        ad?.let { model -> webViewModel.setupAd(model) }
    }

    private fun setViewModelListeners() {
        // These callers pass the ad model in the intent; every other caller gets the model from
        // the ad view model observed by ad id.
        if (calledFrom == "Runa" || calledFrom == "debug" || calledFrom == "Shorts") {
            val pointStatus = intent.getIntExtra("PointStatus", 0)
            // Android 13 and later use the typed getParcelableExtra; older releases use the
            // untyped call.
            val intentAd: SlideAdModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("SlideAdModel", SlideAdModel::class.java)
            } else {
                intent.getParcelableExtra("SlideAdModel")
            }

            // For Shorts, cached favorite values win over the intent's; when the cache has none,
            // the intent's values are stored so other screens see the same state.
            val adModel = if (calledFrom == "Shorts") {
                intentAd?.let { shortsAd ->
                    // Favorite state and count are shared through the ad status cache
                    val favorite = adStatusCache.getFavorite(shortsAd.genericId) ?: run {
                        adStatusCache.setFavorite(shortsAd.genericId, shortsAd.adStatus.userAction.favorite)
                        shortsAd.adStatus.userAction.favorite
                    }
                    val userAction = shortsAd.adStatus.userAction.copy(favorite = favorite)
                    // Only an Int stored under "favorite_count" is used; any other type counts as
                    // missing and is overwritten with the model's count.
                    val favoriteCount = adStatusCache.statusCache[shortsAd.genericId]?.get("favorite_count") as? Int ?: run {
                        adStatusCache.setFavoriteCount(shortsAd.genericId, shortsAd.adStatus.globalCounter.favorite)
                        shortsAd.adStatus.globalCounter.favorite
                    }
                    shortsAd.copy(adStatus = shortsAd.adStatus.copy(
                        globalCounter = shortsAd.adStatus.globalCounter.copy(favorite = favoriteCount),
                        userAction = userAction
                    ))
                }
            } else {
                // Other intent callers get a minimal model built only from ad id, landing URL and
                // the PointStatus extra (default 0 here).
                buildSlideAdModel {
                    adId = targetAdId
                    landingPageUrl = mLoadUrl
                    pointUnit = pointStatus
                }
            }

            setupAd(adModel)
        } else {
            // Each new model from the view model replaces the current one.
            adViewModel.adModelLive.observe(this) {
                setupAd(it)
            }
        }

        if (isPointUser) {
            // For point users, any account status other than 1 closes the screen.
            userViewModel.slideUserAccountStatusDataModel.observe(this) { t ->
                if (t.accountStatus != 1) {
                    finish()
                }
            }
        }

        // The web content can close this screen through the view model.
        webViewModel.closeEvent.observe(this) {
            finish()
        }

        // Shows the page's message with one OK button; the popup data decides what the button
        // does.
        webViewModel.popupEvent.observe(this) { data ->
            AlertDialog.Builder(this)
                .setMessage(data.message)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    onPopupButtonClick(data, dialog)
                }
                .show()
        }

        // Completion signalled by the view model runs the same unlatch path as a successful
        // engagement.
        webViewModel.loadingCompleteEvent.observe(this) {
            onLoadingUnlatched()
        }

        // Only sets the load-complete flag on the point model when the page is in self-reporting
        // mode.
        webViewModel.enableMediaPlaybackEvent.observe(this) {
            onWebContentLoaded()
        }
    }

    private fun onPopupButtonClick(data: SlideWebViewModel.PopupData, dialog: DialogInterface) {
        // With no URL the button only closes the dialog.
        val onClickUrl = data.onClickUrl
        if (onClickUrl != null) {
            // Deep-link URLs leave the web view and are tracked as link clicks; all other URLs
            // replace the current page.
            if (onClickUrl.startsWith("superpointscreen:")) {
                val uri = Uri.parse(onClickUrl)
                startActivity(DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this,
                    uri))
                trackLinkClick(onClickUrl)
            } else {
                webView?.loadUrl(onClickUrl)
            }
        }
        // The dialog is dismissed in every case, after any navigation has started.
        dialog.dismiss()
    }

    private fun setupEngagement() {
        // Offline stops here with a popup; ads worth zero points stop silently.
        if (!isInternetValidated()) {
            CoinApiCenter.showOfflinePopup(this)
            return
        } else if (webViewModel.points == 0) {
            return
        }

        // The debug caller gets points straight away without calling the engagement API.
        if (calledFrom == "debug") {
            awardPoints(true)
            pointsAwardedLock.set(true)
            return
        }

        // The block waits until the activity is started, so the result toast and popups appear
        // only while visible.
        lifecycleScope.launchWhenStarted {
            // With no ad model yet nothing is reported.
            val slideAdModel = slideAdModel ?: return@launchWhenStarted
            this@WebViewActivity3.showMessage("Calling Point API")

            // A null position is sent as 0 and a null screen as ALL.
            val result = mAdTrackingService.trackEng(
                javaClass.simpleName, calledFromPosition?.toInt() ?: 0, slideAdModel, calledFromScreen ?: ScreenType.ALL)

            this@WebViewActivity3.showMessage("Point API Result -> $result")

            // Success reports the click, records the ad, unlatches loading, awards points and
            // finally sets the lock; a refusal unlatches and shows the failure toast; a network
            // error shows only the server error popup.
            when (result) {
                EngagementStatus.SUCCESSFUL -> {
                    // The value is in milliseconds: watchedMillis from the last onStop plus the
                    // milliseconds since the latest onStart; for example 4000 + 2500 gives 6500.
                    val visibleSeconds = (watchedMillis + ((System.nanoTime() - impressionStartNanos) / 1000000)).toInt()
                    mAdTrackingService.trackAdClick(calledFromPosition?.toInt() ?: 0,
                        slideAdModel,
                        calledFromScreen ?: ScreenType.ALL,
                        visibleSeconds)

                    // Recorded under the generic id so video screens can tell the ad is already
                    // engaged.
                    videoEngagementRepository.recordEngagedAd(slideAdModel.genericId)

                    onLoadingUnlatched()
                    awardPoints(true)
                    pointsAwardedLock.set(true)
                }
                EngagementStatus.POINTS_NOT_AWARDED -> {
                    onLoadingUnlatched()
                    awardPoints(false)
                }
                EngagementStatus.NETWORK_ERROR -> CoinApiCenter.showServerErrorPopup(this@WebViewActivity3)
            }
        }
    }

    internal fun setupWebView(webView: WebView) {
        // Kept for back handling, popup loads and onDestroy.
        this.webView = webView

        // Page scripts can call the view model's JavaScript-interface methods under the name
        // "SPS".
        webView.addJavascriptInterface(webViewModel, "SPS")
        // Set chrome client
        webView.webChromeClient = SlideWebChromeClient(this)

        // Both clients take this activity, so their callbacks can reach its state.
        webView.webViewClient = SlideWebViewClient(this)

        // Configure webView settings
        val settings = webView.settings
        // Scripts, DOM storage and databases are enabled for interactive landing pages, while file
        // access from the page and from file URLs stays off.
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.allowFileAccess = false

        // The app suffix is package name, versionName and versionCode joined with "/", built from
        // the same package lookup made twice.
        val settingString = webView.settings.userAgentString
        var appString: String? = null
        try {
            appString =
                " SuperPointScreenApp-" + packageName + "/" + packageManager.getPackageInfo(
                    packageName, 0).versionName + "/" + packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        // The combined user agent is saved to preferences before being applied, so other code can
        // read the same value.
        val userAgent = settingString + appString
        mAppPref.userAgent = userAgent

        // Added user agent here so preference can be easily set
        settings.userAgentString = userAgent
        // Geolocation stays enabled; the actual permission is decided through the chrome client
        // prompt and request code 101.
        settings.setGeolocationEnabled(true)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setGeolocationDatabasePath(this.filesDir.path)
        // Compatibility mode lets a secure page load some insecure content instead of blocking all
        // of it.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Exact string equality with the configured URL, so a URL with extra parameters does not
        // get the interface.
        if (mLoadUrl == appConfigHolder.remoteConfig.soundGameUrl) {
            webView.addJavascriptInterface(this, "Android")
        }
        // Runs last so the hook sees, and can change, the finished setup.
        onWebViewSetUp?.invoke(webView)
    }

    private fun onLoadingUnlatched() {
        Timber.tag(TAG)
        Timber.i("Unlatched")
        // Ends the progress display, then moves to the finished state, which clears
        // isLoadingInProgress again after it is set here.
        webViewModel.setHasLoadingEnded(true)
        webViewModel.setShowProgressBar(false)
        isLoadingInProgress = true
        transitionToFinishState()
        // Lock-screen callers reset the ad list and return; all others refresh it; both refresh
        // the content list.
        if (calledFromScreen == ScreenType.LOCKSCREEN) {
            mAdListService.reset()
            mContentListService.refresh()
            return
        }
        mAdListService.refresh()
        mContentListService.refresh()
    }

    private fun onWebContentLoaded() {
        // loadingDoneFromWebContent is set only by sps_d_act=3, so other pages never mark loading
        // complete this way.
        if (webViewModel.loadingDoneFromWebContent) {
            mAdPointModel.webViewLoadingComplete = true
        }
    }

    internal fun setCookiesAndLoadUrl(url: String) {
        // Only forwards the URL to the view model; no cookies are touched here.
        webViewModel.setWebViewUrl(url)
    }

    private fun setInterstitialAdLoading(loading: Boolean) {
        interstitialState.value = loading
    }

    private val cookie: String
        get() {
            val cookie = StringBuilder()
            // Reads the cookie strings of two domains from the shared CookieManager.
            val cookieManager = CookieManager.getInstance()
            // The two cookie strings are joined with ";" and stored as-is in preferences before
            // being processed.
            val shortenedUrl: String =
                cookieManager.getCookie("app.example") + ";" + cookieManager.getCookie(
                    "ias.app.example")
            mAppPref.cookieChain = shortenedUrl
            if (shortenedUrl != null) {
                // Splitting on ";" and appending the pieces drops the separators and keeps any
                // spaces; "a=1; b=2" and "c=3" give "a=1 b=2c=3".
                val split = shortenedUrl.split(";").toTypedArray()
                for (s in split) {
                    cookie.append(s)
                }
            }
            return cookie.toString()
        }

    companion object {
        internal val TAG = WebViewActivity3::class.java.simpleName

        /**
         * Builds UTM text from a referrer query string, adding fixed suffixes and the current
         * month, and returns it URL-encoded. For example "utm_source=x" in May gives
         * "utm_source=x_sps&utm_medium=_sps&utm_term=_4&utm_content=_install&utm_campaign=_sps_promo"
         * before encoding.
         */
        internal fun buildReferrerParams(referrer: String?): String {
            Timber.tag(TAG)
            Timber.i("playReferrerHacking: $referrer")
            // Calendar months start at 0, so January gives 0 and December 11.
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val params = if (referrer != null) {
                // The referrer is parsed as the query of a placeholder URL so getQueryParameter
                // can read its keys; each key is parsed separately.
                val source = Uri.parse("https://test.com/?$referrer").getQueryParameter("utm_source")
                val medium = Uri.parse("https://test.com/?$referrer").getQueryParameter("utm_medium")
                val term = Uri.parse("https://test.com/?$referrer").getQueryParameter("utm_term")
                val content = Uri.parse("https://test.com/?$referrer").getQueryParameter("utm_content")
                val campaign = Uri.parse("https://test.com/?$referrer").getQueryParameter("utm_campaign")
                // A missing value still writes the key with only the suffix, so all five keys are
                // always present.
                val sourceParam = if (source != null) "utm_source=${source}_sps" else "utm_source=_sps"
                val mediumParam = if (medium != null) "utm_medium=${medium}_sps" else "utm_medium=_sps"
                val termParam = if (term != null) "utm_term=${term}_$month" else "utm_term=_$month"
                val contentParam = if (content != null) "utm_content=${content}_install" else "utm_content=_install"
                val campaignParam = if (campaign != null) "utm_campaign=${campaign}_sps_promo" else "utm_campaign=_sps_promo"
                "$sourceParam&$mediumParam&$termParam&$contentParam&$campaignParam"
            } else {
                "utm_source=_sps&utm_medium=_sps&utm_term=_$month&utm_content=_install&utm_campaign=_sps_promo"
            }
            // Encoding turns "=" into %3D and "&" into %26, so the whole string fits as a single
            // value.
            return URLEncoder.encode(params, "UTF-8")
        }

        fun newIntent(context: Context?,
                      ad: Ad?,
                      calledFrom: String,
                      position: String,
                      screen: ScreenType): Intent {
            // Carries the Ad object and caller information only; no landing URL or ad id is set,
            // so onCreate finds those extras missing.
            val intent = Intent(context, WebViewActivity3::class.java)
            intent.putExtra("TargetAd", ad)
            intent.putExtra("CalledFrom", calledFrom)
            intent.putExtra("CalledFromPosition", position)
            intent.putExtra("CalledFromScreen", screen)
            return intent
        }

        fun newIntent(context: Context?,
                      model: SlideAdModel,
                      calledFrom: String?,
                      position: String?,
                      screen: ScreenType?,
                      shortsPointAdId: String? = null): Intent {
            // Sets every extra onCreate and setViewModelListeners read; ShortsPointAdId is added
            // only when given.
            val intent = Intent(context, WebViewActivity3::class.java).apply {
                putExtra("TargetAdId", model.adId)
                putExtra("TargetAdFilterType", model.adFilterType.code)
                putExtra("CalledFrom", calledFrom)
                putExtra("CalledFromPosition", position)
                putExtra("CalledFromScreen", screen)
                putExtra("LpUrl", model.adDetail.landingPageUrl)
                putExtra("DoneStatus", model.adStatus.userAction.engagement)
                putExtra("PointStatus", model.adDetail.incentive.pointUnit)
                putExtra("SlideAdModel", model)
                shortsPointAdId?.let { putExtra("ShortsPointAdId", it) }
            }
            return intent
        }

        fun showError() {
            // The dialog is built on the app's current activity, not on an instance of this class,
            // and the cast requires that activity to exist.
            val currentActivity = (SlideApp.INSTANCE as SlideApp).currentActivity as Context
            val closeText = currentActivity.resources.getString(R.string.button_engaged_close)
            // The close button only dismisses; no other action is taken.
            val builder = GuestDialog.Builder(currentActivity)
            builder.addButton(closeText, null) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            val dialog = builder.dialog
            // Touching outside does not close it; the close button or back key must be used.
            dialog.setCanceledOnTouchOutside(false)

            val errorMessage = currentActivity.resources.getString(R.string.engaged_error_msg)
            builder.messageView.let {
                it.text = errorMessage
                it.visibility = View.VISIBLE
            }

            // Hides the banner and then shows the banner view again with the warning icon loaded
            // into it.
            builder.hideBanner()
            builder.bannerView.let {
                it.visibility = View.VISIBLE
                Picasso.get().load(R.drawable.ic_warning_red_48dp).into(it)
            }

            // The back key dismisses the dialog, and every key event is consumed so the default
            // cancel on back never runs.
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                }
                // returned value of false will kill modal on back button press
                // we don't want this so always return true
                true
            }

            dialog.show()
        }
    }
}
