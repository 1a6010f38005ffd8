/*
 * Hosts an ad landing page in a WebView inside a Compose screen and decides whether and when
 * points are awarded for viewing it. onCreate reads intent extras and control flags from the
 * landing URL's query, and for action flag 2 hands the URL to another app and finishes; otherwise
 * it builds the screen, wires view-model observers and asks the grant-status service whether
 * points can still be granted. Grant eligibility, lock screen state and visibility feed
 * adPointModel, whose grantPointEvent starts setupEngagement, which tracks the engagement and
 * shows an awarded or not-awarded toast. onStart and onStop measure visible time and report it
 * with a scroll flag. The WebView clients run image picking with camera capture and geolocation
 * prompts, whose answers come back through onActivityResult and onRequestPermissionsResult.
 */
package jp.co.valvilio.slide.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import dagger.Lazy

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

import javax.inject.Inject
import javax.inject.Named

import jp.co.valvilio.api.slide.model.SlideAdPointGrantStatusResult
import jp.co.valvilio.sdtd.user.auth.AuthResponse
import jp.co.valvilio.slide.App
import jp.co.valvilio.slide.AppConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppConfigHolder
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.account.AccountService
import jp.co.valvilio.slide.common.ads.Ad
import jp.co.valvilio.slide.common.ads.AdFilterType
import jp.co.valvilio.slide.common.ads.AdListService
import jp.co.valvilio.slide.common.ads.AdStatusService
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.id.IdService
import jp.co.valvilio.slide.common.points.PointsService
import jp.co.valvilio.slide.common.splash.EngagementStatus
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.tracking.TrackingSlide
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.debug.ui.theme.PointGetPopUpResource
import jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel
import jp.co.valvilio.slide.debug.ui.webview.SlideWebViewOnClickListeners
import jp.co.valvilio.slide.debug.ui.webview.slideWebViewScreen
import jp.co.valvilio.slide.luckycoin.CoinApiCenter
import jp.co.valvilio.slide.model.AdPointModel
import jp.co.valvilio.slide.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.content.SlideAdRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.user.UserLiveMonitor
import jp.co.valvilio.slide.viewmodel.AdViewModel
import jp.co.valvilio.slide.viewmodel.UserViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class WebViewActivity3 : Hilt_WebViewActivity3() {
    var webView: WebView? = null

    /**
     * Legacy-shaped copy of adModel2, rebuilt with Ad.from on every setupAd call; onDestroy sends
     * its behavior event only when this is non-null.
     */
    var adModel: Ad? = null
    /**
     * Current ad from the repository or built from extras; engagement results, watch tracking and
     * the repository update in onStop all go through it.
     */
    var adModel2: SlideAdModel? = null

    /**
     * System.nanoTime() taken in onStart, the base for the visible span added in onStop.
     */
    var startTimeNanos: Long = 0
    /**
     * Accumulated visible time in nanoseconds across start/stop cycles, kept through recreation
     * via savedInstanceState.
     */
    var impressionTime: Long = 0

    /**
     * Only one cookie flush plus URL load runs at a time; a new call cancels the previous job.
     */
    var cookieJob: Job? = null


    //flag action
    var hasActionFlag1: Boolean = false
    var externalLaunch: Boolean = false
    var barcodeEnabled: Boolean = false
    var downloadFlag: Boolean = false

    //watch time
    var isPaused: Boolean = false
    var isCaMode: Boolean = false
    /**
     * Delay in milliseconds before the loading indicator is ended in guest or no-points mode;
     * taken from sps_cd_wtime, else 3000.
     */
    var watchTimeMs: Long = 0
    var isNonCountable: Boolean = false

    /**
     * True for point users; enables the account status observer that closes the screen when the
     * account status is not 1.
     */
    var needsAccountCheck: Boolean = false

    /**
     * Set by the WebView touch listener and reported as 100 or 0 percent in the watch record.
     */
    var hasScrolled: Boolean = false

    var referrerParam: String? = null

    /**
     * With reloadedOnRestart, limits the lock screen reload in onRestart to once per activity
     * instance.
     */
    var skipReloadOnRestart: Boolean = false
    var reloadedOnRestart: Boolean = false


    /**
     * Ad id from the TargetAdId extra, -1 when absent.
     */
    var targetAdId: Long = 0
    var isLockScreenEnabled: Boolean = false
    /**
     * True when PointStatus is missing (-1) or 0; such ads show the PR label and never add the
     * engage-loading component.
     */
    var isNoPoints: Boolean = false


    /**
     * Restored from and saved to the instance state; when true after restore, onCreate forces the
     * loading indicator to end.
     */
    var inProgress: Boolean = false
    var isDone: Boolean = false
    var hasError: Boolean = false
    var lpUrl: String? = null


    //extras
    var calledFrom: String? = null
    var calledFromPosition: String? = null
    var screenType: ScreenType? = null

    @Inject
    lateinit var mAdStatusServiceLazy: Lazy<AdStatusService>

    @Inject
    lateinit var mAdListServiceLazy: Lazy<AdListService>

    @Inject
    lateinit var mTrackSlideLazy: Lazy<TrackingSlide>

    @Inject
    lateinit var mPointServiceLazy: Lazy<PointsService>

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
    @Named("staging")
    @JvmField
    var mStaging: Boolean = false

    /**
     * Each service is resolved from its dagger Lazy on first use and then cached by the Kotlin
     * lazy delegate, so unused services are never created.
     */
    private val mAdStatusService: AdStatusService by lazy { mAdStatusServiceLazy.get() }
    private val mAdListService: AdListService by lazy { mAdListServiceLazy.get() }
    private val mTrackSlide: TrackingSlide by lazy { mTrackSlideLazy.get() }
    private val mPointService: PointsService by lazy { mPointServiceLazy.get() }
    private val mAccountService: AccountService by lazy { mAccountServiceLazy.get() }
    private val mAdTrackingService: AdTrackingService by lazy { mAdTrackingServiceLazy.get() }
    private val mContentListService: ContentListService by lazy { mContentListServiceLazy.get() }
    private val mIdService: IdService by lazy { mIdServiceLazy.get() }
    private val mSlideAdRepository: SlideAdRepository by lazy { mSlideAdRepositoryLazy.get() }
    private val mUserLiveMonitor: UserLiveMonitor by lazy { mUserLiveMonitorLazy.get() }
    private val inAppReviewHelper: InAppReviewHelper by lazy { inAppReviewHelperLazy.get() }
    private val mAppPref: AppPref by lazy { mAppPrefLazy.get() }
    private val mUserPref: UserPref by lazy { mUserPrefLazy.get() }

    private val userViewModel: UserViewModel by viewModels()
    private val adViewModel: AdViewModel by viewModels()
    private val webViewModel: SlideWebViewModel by viewModels()


    //data
    var adFilterType: AdFilterType = AdFilterType.NONE

    /**
     * Built on first access with the targetAdId and isLockScreenEnabled values at that moment;
     * later changes to those fields do not reach it.
     */
    private val adPointModel: AdPointModel by lazy { AdPointModel(targetAdId, isLockScreenEnabled) }

    /**
     * Main-thread handler used only to post and cancel updateUirunner.
     */
    private val pointHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A single Runnable instance, so removeCallbacks in onStart and onStop cancels exactly what
     * postDelayed queued.
     */
    private val updateUirunner: Runnable by lazy {
        Runnable { webViewModel.setLoadingEnded(true) }
    }


    /**
     * Reads the cookie strings of two hosts, joins them with ";" and stores that chain in AppPref,
     * then returns the pieces appended back together with the separators removed.
     */
    private fun getCookie(): String {
        val builder = StringBuilder()
        val instance = CookieManager.getInstance()
        val a = instance.getCookie("market.example")
        val b = instance.getCookie("ias.market.example")
        // String concatenation turns a missing cookie into the text "null" in the chain.
        val cookieChain = a + ";" + b
        mAppPref.setCookieChain(cookieChain)
        val cookies = cookieChain.split(";").toTypedArray()
        for (cookie in cookies) {
            builder.append(cookie)
        }
        return builder.toString()
    }

    /**
     * Flushes cookies to storage on the IO dispatcher before handing the URL to the view model on
     * the main thread, so the page load sees persisted cookies.
     */
    private fun setCookiesAndLoadUrl(url: String) {
        cookieJob?.cancel()
        cookieJob = CoroutineScope(Dispatchers.IO).launch {
            CookieManager.getInstance().flush()
            withContext(Dispatchers.Main) {
                webViewModel.setWebViewUrl(url)
            }
        }
    }

    /**
     * Wires all view-model observers to this activity's lifecycle; onCreate calls it after
     * setAdIdToObserve so the ad observer watches the right id.
     */
    private fun setViewModelListeners() {
        // For these two caller values the ad is built from intent extras instead of being observed
        // from the repository: a PointStatus of 5 gives an incentive that occurs with pointUnit 5,
        // while 0 gives no incentive.
        if (calledFrom == "Runa" || calledFrom == "debug") {
            val pointStatus =
                intent.getIntExtra(
                    "PointStatus",
                    0
                )
            val ad = SlideAdModel().apply {
                this.adId = targetAdId
                this.adFilterType = AdFilterType.NONE
                this.localAdType = LocalAdType.RUNA_CARD
                this.adDetail.apply {
                    landingPageUrl = lpUrl
                    incentive.apply {
                        occur = pointStatus > 0
                        pointUnit = pointStatus
                    }
                }
                this.adStatus.userAction.apply {
                    engagement = isDone
                }
            }
            setupAd(ad)
        } else {
            val liveData = adViewModel.adModelLive
            liveData.observe(this) { model -> setupAd(model) }
        }

        // needsAccountCheck is assigned in onCreate before this method is called, so the account
        // observer is attached only for point users.
        if (needsAccountCheck) {
            userViewModel.slideUserAccountStatusDataModel.observe(
                this
            ) { model -> onAccountStatus(this, model) }
        }

        webViewModel.closeEvent.observe(this@WebViewActivity3) {
            finish()
        }

        webViewModel.popupEvent.observe(this@WebViewActivity3) { data ->
            val dialog = PopupDialog.Builder(this@WebViewActivity3).apply {
                // With no image URL the default drawable is set but hidden, so the popup shows
                // text only.
                data.imgUrl?.let {
                    imageUrl = it
                } ?: kotlin.run {
                    imageResId = R.drawable.general_popup_image
                    imageVisible = false
                }
                title = data.title
                message = data.message
                button = data.button
                buttonOnClickListener = { logWebViewClick(this@WebViewActivity3, data.button) }
            }.build()
            dialog.show()
        }

        webViewModel.loadingCompleteEvent.observe(this@WebViewActivity3) {
            // A completed load counts toward the grant only when the page itself reports loading,
            // which is action flag 3.
            if (webViewModel.getLoadingDoneFromWebContent()) {
                adPointModel.setWebViewLoadingComplete(true)
            }
        }

        webViewModel.enableMediaPlaybackEvent.observe(this@WebViewActivity3) {
            val webSettings = this.webView?.settings ?: return@observe

            // Reloads only when the setting actually changes, so repeated events do not reload the
            // page again.
            if (webSettings.mediaPlaybackRequiresUserGesture) {
                webSettings.mediaPlaybackRequiresUserGesture = false
                webView?.reload()
            }
        }
    }

    /**
     * Keeps both ad representations in step; a null model clears them but leaves the view model
     * untouched.
     */
    private fun setupAd(ad: SlideAdModel?) {
        adModel2 = ad
        adModel = Ad.from(ad)

        if (ad != null) {
            webViewModel.setupAd(ad)
        }
    }

    /**
     * Runs once adPointModel allows a grant: no-op for ads worth 0 points, otherwise ends the
     * loading UI, marks done, refreshes lists and points, then reports the engagement.
     */
    private fun setupEngagement() {
        if (webViewModel.getPoints() == 0) return
        webViewModel.setLoadingEnded(true)
        webViewModel.setShowProgressBar(false)
        inProgress = true
        setLoadingDone()

        // Lock screen callers force a refresh of both lists, other callers use plain refresh.
        if (screenType == ScreenType.LOCKSCREEN) {
            mAdListService.forceRefresh()
            mContentListService.forceRefresh()
        } else {
            mAdListService.refresh()
            mContentListService.refresh()
        }

        mPointService.refreshPoints()
        // The debug caller skips server tracking and always shows the awarded result.
        if (calledFrom == "debug") {
            showEngagementResult(true)
            return
        }
        // Without adModel2 nothing is tracked and no result toast appears.
        lifecycleScope.a {
            val safeAdModel = adModel2 ?: return@a
            val response: EngagementStatus = mAdTrackingService.trackEngagement(
                this.javaClass.simpleName,
                calledFromPosition?.toInt() ?: 0,
                safeAdModel,
                screenType ?: ScreenType.ALL
            )
            // 0: points awarded, 1: points not awarded, 2: left to CoinApiCenter
            when (response.ordinal) {
                0 -> {
                    showEngagementResult(true)
                }
                1 -> {
                    showEngagementResult(false)
                }
                2 -> {
                    CoinApiCenter.showServerError(this@WebViewActivity3)
                }
            }
        }
    }


    /**
     * Called from the Compose screen with the WebView it creates; stores it so back navigation,
     * reload and onDestroy can reach it.
     */
    private fun setupWebView(webView: WebView) {
        this.webView = webView
        // Page JavaScript can call the view model's exposed methods through the object named SPS.
        webView.addJavascriptInterface(webViewModel, "SPS")
        webView.webChromeClient = mWebChromeClient
        webView.webViewClient = mWebViewClient
        val s = webView.settings
        s.javaScriptEnabled = true
        s.setSupportZoom(true)
        s.builtInZoomControls = true
        s.displayZoomControls = false
        s.domStorageEnabled = true
        s.databaseEnabled = true
        s.useWideViewPort = true
        s.loadWithOverviewMode = true
        s.pluginState = WebSettings.PluginState.ON
        s.allowFileAccess = true
        // The user agent gets an app marker with package name, version name and version code; if
        // the package lookup fails, the template appends the text "null" instead.
        var ua = webView.settings.userAgentString
        var appVersion: String? = null
        try {
            appVersion =
                " SuperPointScreen-" + this.packageName + "/" + packageManager.getPackageInfo(
                    packageName,
                    0
                ).versionName + "/" + packageManager.getPackageInfo(this.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }
        ua += "$appVersion"
        // The final user agent is also saved to AppPref.
        mAppPref.setUserAgent(ua)
        s.userAgentString = ua
        s.setGeolocationEnabled(true)
        s.allowFileAccessFromFileURLs = false
        s.allowUniversalAccessFromFileURLs = false
        s.setGeolocationDatabasePath(filesDir.path)
        s.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Any touch after the page has been scrolled marks the ad as scrolled
        webView.setOnTouchListener { _, _ ->
            if (webView.scrollY > 0) {
                hasScrolled = true
            }
            false
        }
    }

    /**
     * Shows the result of a tracked engagement; false shows the not-awarded toast, true stores the
     * local engagement, refreshes user data and shows the points toast.
     */
    fun showEngagementResult(isEngaged: Boolean) {
        if (!isEngaged) {
            showPointsNotAwarded()
            return
        }

        adModel2?.let { mSlideAdRepository.setAdLocalEngagement(it, true) }

        this@WebViewActivity3.userViewModel.refreshUser()
        // The point history caller also refreshes the ad repository so its list shows the new
        // state.
        if(calledFrom == "Point History") {
            this@WebViewActivity3.adViewModel.repository.refresh()
        }

        val points = webViewModel.getPoints()
        val context: Context = this@WebViewActivity3
        val aboveHeightPixels: Int = ViewUtils.dpToPx(context, 56f)
        // The plural form is chosen by the points count, which is also the formatted number.
        val message = resources.getQuantityString(
            R.plurals.points_awarded,
            points,
            points
        )
        val toast = ToastCompat.makeToast(context, Toast.LENGTH_SHORT, message)
        // Placed centered horizontally, 56 dp down from the top.
        toast.setGravity(Gravity.CENTER or Gravity.TOP, 0, aboveHeightPixels)
        val themeMode = this@WebViewActivity3.mAppPref.themeMode
        val themeType = ThemeType.fromMode(themeMode)
        val inflater: LayoutInflater =
            this@WebViewActivity3.getLayoutInflater()
        val rootView: View? =
            this@WebViewActivity3.window?.decorView?.findViewById(android.R.id.content)
        val layout: View = inflater.inflate(
            PointGetPopUpResource.getLayoutTemplate(),
            rootView as ViewGroup?,
            false
        )
        val pandaIcon = layout.findViewById<ImageView>(R.id.panda_icon)
        val text = layout.findViewById<TextView>(R.id.text)
        val backgroundColorId = PointGetPopUpResource.getBackgroundColor(themeType)

        text.background.setTint(
            this@WebViewActivity3.getResources().getColor(
                backgroundColorId, null
            )
        )

        text.text = message

        // The simple and dark themes hide the icon but keep its space; other themes show one image
        // picked at random from the theme's list.
        if (themeType == ThemeType.SIMPLE || themeType == ThemeType.DARK) {
            pandaIcon.visibility = View.INVISIBLE
        } else {
            val images = PointGetPopUpResource.getPandaImages(themeType)
            val randomIndex = Random().nextInt(images.size)
            pandaIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    images[randomIndex],
                    null
                )
            )
        }

        toast.setView(layout)

        // Sound plays only when the point sound setting is on.
        val sound: Boolean =
            this@WebViewActivity3.mAppPref.pointSoundSetting

        if (sound) {
            val points: Int =
                this@WebViewActivity3.webViewModel.getPoints()
            val audioManager =
                getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // One point uses the single-point sound, any other count the multi-point sound; create
            // can return null, hence the safe calls.
            val mp = MediaPlayer.create(
                this@WebViewActivity3,
                if (points == 1) R.raw.point_sound_150 else R.raw.multi_point_sound
            )
            mp?.isLooping = false
            // If device is in "Silent" mode or vibrate mode, don't play the sound
            if (audioManager != null
                && audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL
                && !audioManager.isMusicActive
                && audioManager.mode != AudioManager.MODE_IN_CALL
            ) {
                mp?.setOnCompletionListener { it.release() }
                mp?.start()
            } else {
                mp?.release()
            }
        }

        ToastCompat.showForDuration(toast)

        // Marks the in-memory ad as engaged; onStop writes this model back through the repository.
        adModel2?.adStatus?.userAction?.engagement = true

        // For new users the AppPref point counter is also updated.
        if (mUserPref.prefs.getBoolean(
                "newUser",
                false
            )
        ) this@WebViewActivity3.mAppPref.updatePointCount()
    }

    fun showPointsNotAwarded() {
        val context: Context = this@WebViewActivity3
        val heightOffsetPixels: Int = ViewUtils.dpToPx(context, 56f)
        val message = resources.getString(R.string.points_not_awarded)
        val toast = ToastCompat.makeToast(context, Toast.LENGTH_LONG, message)
        toast.setGravity(Gravity.CENTER or Gravity.TOP, 0, heightOffsetPixels)
        ToastCompat.showForDuration(toast)
    }

    /**
     * Sets the done label and clears inProgress; the engage-loading component is added only for
     * ads with points whose loading is reported by the page.
     */
    fun setLoadingDone() {
        val loadingText = this@WebViewActivity3.resources
            .getString(R.string.done)
        webViewModel.setLoadingDoneText(loadingText)
        this@WebViewActivity3.inProgress = false

        if(!this@WebViewActivity3.isNoPoints && webViewModel.getLoadingDoneFromWebContent()){
            webViewModel.addUiComponent("engage-loading")
        }
        // Every call sends an ENGAGED analytics event with the caller name, including calls from
        // onCreate for ads that were already done.
        this@WebViewActivity3.analytics.track(
            AnalyticsType.ENGAGED, this@WebViewActivity3.calledFrom,
            ""
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_web_view, menu)
        return true
    }

    /**
     * Origin and callback from the last geolocation prompt, kept until the permission answer for
     * request 101 arrives.
     */
    var geoOrigin: String? = null
    var geoCallback: GeolocationPermissions.Callback? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request 101 is the location permission; the origin gets access only when the first
        // result is granted, and the callback is told not to retain the decision.
        when (requestCode) {
            101 -> {
                val allow = grantResults.isNotEmpty() && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED
                geoCallback?.invoke(geoOrigin, allow, false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Pending WebView file chooser callback; it must get exactly one answer, given in
     * onActivityResult or when a new chooser replaces it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * FileProvider URI the camera writes to; onActivityResult uses it when the result carries no
     * data URI.
     */
    var cameraImageUri: Uri? = null


    /**
     * Creates an empty JPEG temp file for camera output; createTempFile adds a unique part between
     * the timestamped prefix and .jpg.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        // From Android 10 on, the app's external cache dir is used and must be mounted or shared,
        // else IOException; below that, the public Pictures directory is used.
        val imageStorageDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cacheDir = getExternalCacheDir()
                ?: throw IOException("Unable to get a directory to store Image File.")
            val storageState = Environment.getExternalStorageState(cacheDir)
            if (Environment.MEDIA_MOUNTED != storageState && Environment.MEDIA_SHARED != storageState) {
                throw IOException("Directory to store Image File is not available now. state=$storageState")
            }
            cacheDir
        } else { // android10 未満
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        }

        return File.createTempFile(
            imageFileName,  /* 画像のファイル名 */
            ".jpg",  /* 画像の拡張子   */
            imageStorageDir /* 画像の保存先   */
        )
    }


    /**
     * Home goes back in the WebView history when it can, otherwise closes like back; the close
     * item finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                super.onBackPressed()
            }
        }
        if (id == R.id.action_close) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Request code 1 is the image chooser; other results go to the superclass.
     */
    protected override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        if (requestCode == 1 && filePathCallback != null) {
            var results: Array<Uri>? = null

            // A non-empty data string is a picked file; an empty one means the camera wrote to
            // cameraImageUri. A cancelled result sends null.
            if (resultCode == RESULT_OK) {
                if (intent?.getDataString()?.length ?: 0 > 0) {
                    val dataString: String? = intent?.getDataString()
                    results = arrayOf(Uri.parse(dataString))
                } else {
                    // If there is not data, then we may have taken a photo
                    if (cameraImageUri != null) {
                        results = arrayOf(cameraImageUri!!)
                    }
                }
            }
            filePathCallback?.onReceiveValue(results)
            // Cleared so the next chooser does not answer an old callback.
            filePathCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Back steps through WebView history first and leaves the screen only when there is none.
     */
    override fun onBackPressed() {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep free rotation.
        if (!this.resources.getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        targetAdId = getIntent().getLongExtra(
            "TargetAdId",
            -1
        )
        val filterTypeInt = intent.getIntExtra(
            "TargetAdFilterType",
            -1
        )
        var filterType = AdFilterType.NONE
        // Maps the integer extra to an AdFilterType; no match, including the default -1, leaves
        // NONE.
        for (type in AdFilterType.values()) {
            if (type.code == filterTypeInt) {
                filterType = type
            }
        }
        adFilterType = filterType
        calledFrom =
            intent.getStringExtra("CalledFrom")
        calledFromPosition =
            intent.getStringExtra("CalledFromPosition")
        // The CalledFromScreen extra must be present, since the non-null cast throws on a missing
        // value.
        screenType = getIntent().getSerializableExtra(
            "CalledFromScreen"
        ) as ScreenType
        lpUrl =
            intent.getStringExtra("LpUrl")
        isDone =
            intent.getBooleanExtra("DoneStatus", false)

        (App.getApp() as App).setCurrentKey(targetAdId.toString())

        //determine if the user has points or not
        val pointStatus =
            intent.getIntExtra("PointStatus", -1)
        // Only a PointStatus other than -1 and 0 means the ad awards points.
        if (pointStatus != -1 && pointStatus != 0) {
            this.isNoPoints = false
        } else {
            this.isNoPoints = true
        }


        //extract key value pairs
        Timber.d("sanitizing: $lpUrl")
        // Reads the sps_* control parameters from the landing URL query; unregistered names must
        // be allowed or every value comes back null.
        val sanitiser = UrlQuerySanitizer()
        sanitiser.allowUnregisteredParamaters = true
        sanitiser.parseUrl(lpUrl)
        val actionFlag = sanitiser.getValue("sps_d_act")
        val watchTime = sanitiser.getValue("sps_cd_wtime")
        val nonCountFlag = sanitiser.getValue("sps_nc")
        val downloadFlag = sanitiser.getValue("sps_dl")
        val pCardFlag =
            sanitiser.getValue("sps_p_card")
        val barcodeFlag =
            sanitiser.getValue("sps_p_card")
        val caModeFlag = sanitiser.getValue("sps_is_ca")

        val referrerParameter: String? = Uri.parse(lpUrl).getQueryParameter("referrer")
        buildReferrerParam(referrerParameter)

        // Each flag counts as set only when its whole value is exactly "1".
        if (pCardFlag != null && Regex("1").matches(pCardFlag!!)) {
            webViewModel.addUiComponent("r-pay")
        } else {
            webViewModel.removeUiComponent("r-pay")
        }

        if (barcodeFlag != null) {
            barcodeEnabled = Regex("1").matches(barcodeFlag!!)
            // A token request is run here with empty success and error listeners.
            val idToken = mIdService.getToken()

            val request = idToken as BaseAsyncService.BaseAsyncRequest<AuthResponse>
            request.successListener = { }
            request.errorListener = { }
            request.execute()

        } else {
            barcodeEnabled = false
        }

        if (barcodeEnabled) {
            webViewModel.addUiComponent("barcode")
        } else {
            webViewModel.removeUiComponent("barcode")
        }

        // Both flags need the exact value "1" to change from their defaults.
        this.downloadFlag = downloadFlag != null && Regex("1").matches(downloadFlag)
        this.isNonCountable = nonCountFlag == null || !Regex("1").matches(nonCountFlag)


        if (actionFlag != null) {
            if (Regex("1").matches(actionFlag)) {
                this.hasActionFlag1 = true
            } else if (Regex("2").matches(actionFlag)) {
                this.externalLaunch = true
                // Removes sps_d_act=2 or sps_cd_wtime=<digits> following ? or &, together with a
                // trailing &: "?sps_d_act=2&x=1" becomes "?x=1".
                lpUrl =
                    if (lpUrl != null) Regex("(?<=[?&])(?:sps_d_act=2|sps_cd_wtime=\\d+)(?:&|(?=#)|$)").replace(
                        lpUrl!!,
                        ""
                    ) else null
            } else if (Regex("3").matches(actionFlag)) {
                webViewModel.setLoadingDoneFromWebContent(true)
            }
        }

        // A missing or non-numeric sps_cd_wtime falls back to 3000 ms; "5000" gives 5000.
        watchTimeMs = try {
            watchTime?.toLong() ?: 3000
        } catch (e: NumberFormatException) {
            3000
        }

        if (caModeFlag != null) {
            isCaMode = "1" == caModeFlag
        }

        var shouldLogUid = false

        if (lpUrl != null) {
            if (lpUrl!!.D(RemoteParametersPref.get().rppStartingURL)) {
                shouldLogUid = true
            }
        }

        // Only ad ids inside the configured range get the advertising id appended as a_uid, and
        // only when that id is known.
        if (shouldLogUid) {
            shouldLogUid = LongRange(AppConfig.SPS_RPP_AD_ID_START, AppConfig.SPS_RPP_AD_ID_END.toLong()).contains(targetAdId)
            if (shouldLogUid) {
                Timber.d("rpp ad id : $targetAdId")
                Timber.d("rpp aaid : " + mAppPref.googleAdvertisingId)
                val aaid = mAppPref.googleAdvertisingId
                aaid?.let {
                    lpUrl = "$lpUrl&a_uid=$it"
                    Timber.d("rpp added parameter : $lpUrl")
                }
            }
        }


        // External launch opens the cleaned URL in another app and finishes before any WebView,
        // observer or tracking setup runs.
        if (this.externalLaunch) {
            val lp = Uri.parse(lpUrl)
            val intent = Intent(Intent.ACTION_VIEW, lp)
            startActivity(intent)
            finish()
            return
        }

        // setupWebView is passed as the callback that receives the WebView the screen creates.
        setContent {
            slideWebViewScreen(
                viewModel = webViewModel,
                clickListeners = onClickListeners,
                themeType = ThemeType.fromMode(mAppPref.themeMode),
                { webView -> setupWebView(webView) }
            )
        }

        needsAccountCheck = mUserLiveMonitor.isPointUser()

        adViewModel.setAdIdToObserve(targetAdId, adFilterType)

        setViewModelListeners()
        // Restores state from a recreated instance; these keys match onSaveInstanceState.
        if (savedInstanceState != null) {
            hasError = savedInstanceState.getBoolean("FINISHED_ERROR")
            isDone = savedInstanceState.getBoolean("FINISHED")
            inProgress = savedInstanceState.getBoolean("IN_PROGRESS")
            webViewModel.setFavorite(savedInstanceState.getBoolean("FAVORITED_STATE"))
            webViewModel.setFavoriteCount(savedInstanceState.getInt("FAVORITES"))
            impressionTime = savedInstanceState.getLong("IMPRESSION_TIME")
        }

        isLockScreenEnabled =
            LockScreenSettingsPref(this).isLockscreenActive

        // Label priority: no points shows PR, then an already engaged ad shows done, then a
        // disabled lock screen shows off; only with points and the lock screen on does loading
        // stay open until engagement.
        when {
            isNoPoints -> {
                webViewModel.setLoadingDoneText("PR")
                webViewModel.setLoadingEnded(true)
            }
            webViewModel.getEngaged() -> {
                val loadingText = resources.getString(R.string.done)
                webViewModel.setLoadingDoneText(loadingText)
                webViewModel.setLoadingEnded(true)
            }
            isLockScreenEnabled.not() -> {
                val loadingText = resources.getString(R.string.off)
                webViewModel.setLoadingDoneText(loadingText)
                webViewModel.setLoadingEnded(true)
            }
            else -> {
                if (isDone) {
                    setLoadingDone() // Engaged already
                    webViewModel.setLoadingEnded(true)
                } else {
                    webViewModel.setLoadingEnded(false)
                }
            }
        }

        // A restored in-progress state never shows the running indicator again.
        if (inProgress) {
            webViewModel.setLoadingEnded(true)
        }

        if (needsAccountCheck) {
            adPointModel.isPointUser = true
        }

        // Ids below 1000000001 skip the grant-status query; only the debug caller gets a budget
        // for them.
        if (targetAdId < 1000000001L) {
            Timber.d("adId is less than min value 1000000001")
            if (calledFrom == "debug") adPointModel.hasBudget = true
        } else {
            // With generic ads, budget comes from lock screen state alone; otherwise the server's
            // grant status decides through handleGrantStatus, and a failed query shows the
            // no-content toast.
            if (appConfigHolder.useGenericAd) {
                if (isLockScreenEnabled) {
                    adPointModel.hasBudget = true
                }
            } else {
                val request = mAdStatusService.getPointGrantStatus(targetAdId)
                val request1 = request as BaseAsyncService.BaseAsyncRequest<SlideAdPointGrantStatusResult>
                request1.successListener = { result -> handleGrantStatus(this, result) }
                request1.errorListener = { showNoContentToast(this) }
                request1.execute()
            }
        }


        // Engagement starts only when the lock screen is on and the model reports points can be
        // granted.
        adPointModel.grantPointEvent.observe(this) { canGrantPoints ->
            if (isLockScreenEnabled && canGrantPoints) {
                Timber.i("model says I can grant points")
                setupEngagement()
            }
        }

        // Loading starts last, after every flag and observer is in place.
        lpUrl?.let { webViewModel.setWebViewUrl(it) }
    }

    private val mWebViewClient by lazy {
        object : ActivityWebViewClient(this@WebViewActivity3) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
                // Check shouldOverRideURL took a load event and update watcher flags
                if (!shouldForceTrack && this@WebViewActivity3.hasError || url.startsWith("file:///")) {
                    this@WebViewActivity3.hasError = true
                } else {
                    this@WebViewActivity3.hasError = false
                }
            }
        }
    }

    private val mWebChromeClient by lazy {
        object : ActivityWebChromeClient(this@WebViewActivity3) {
            /**
             * Returns true so the WebView waits for filePath; without camera permission it gets
             * null at once and permission is requested, so the user picks again later.
             */
            override fun onShowFileChooser(
                view: WebView,
                filePath: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && PackageManager.PERMISSION_GRANTED != this@WebViewActivity3.checkSelfPermission(
                            Manifest.permission.CAMERA)
                    ) {
                        filePath.onReceiveValue(null)
                        this@WebViewActivity3.requestPermissions(
                            arrayOf(Manifest.permission.CAMERA), 111
                        )
                    } else {
                        // 初期化
                        if (filePathCallback != null) {
                            filePathCallback!!.onReceiveValue(null)
                        }
                        filePathCallback = filePath
                        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        if (takePictureIntent?.resolveActivity(
                                this@WebViewActivity3.packageManager
                            ) != null) {
                            // Create the File where the photo should go
                            var photoFile: File? = null
                            try {
                                photoFile = createImageFile()
                            } catch (ex: IOException) {
                                // Error occurred while creating the File
                                Log.e("WebView", "Unable to create Image File", ex)
                            }

                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                cameraImageUri = FileProvider.getUriForFile(
                                    this@WebViewActivity3,
                                    this@WebViewActivity3.applicationContext.packageName +
                                            ".fileprovider",
                                    photoFile
                                )
                                takePictureIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    cameraImageUri
                                )
                            } else {
                                takePictureIntent = null
                            }
                        }
                        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                        contentSelectionIntent.setType("image/*")
                        val intentArray: Array<Intent?>
                        intentArray = takePictureIntent?.let { arrayOf<Intent?>(it) } ?: arrayOfNulls<Intent>(0)
                        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose an image")
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                        this@WebViewActivity3.startActivityForResult(
                            chooserIntent,
                            1
                        )
                    }
                }
                return true
            }

            /**
             * Grants at once when location permission is held; otherwise stores the request and
             * asks for permission with code 101.
             */
            override fun onGeolocationPermissionsShowPrompt(
                origin: String, callback: GeolocationPermissions.Callback
            ) {
                // Check if geolocation permission is enabled or not And ask for geolocation If not.
                if (PackageManager.PERMISSION_DENIED ==
                    ContextCompat.checkSelfPermission(
                        this@WebViewActivity3,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    /*
                     * This method can be called several times. Remember last call and invoke callback
                     * appropriately.
                     */
                    geoOrigin = origin
                    geoCallback = callback
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        101
                    )
                } else {
                    callback.invoke(origin, true, false)
                }
            }
        }
    }


    /**
     * Saves the flags, favorite state and accumulated impression time that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("FINISHED", isDone)
        outState.putBoolean("FINISHED_ERROR", hasError)
        outState.putBoolean("IN_PROGRESS", inProgress)
        outState.putBoolean("FAVORITED_STATE", webViewModel.getFavorite())
        outState.putInt("FAVORITES", webViewModel.getFavoriteCount())
        outState.putLong("IMPRESSION_TIME", impressionTime)
    }

    override fun onStart() {
        super.onStart()
        // Its result is not used.
        hasWindowFocus()
        this.startTimeNanos = System.nanoTime()
        // In guest mode or for no-point ads, loading ends after watchTimeMs; the earlier post is
        // removed first so repeated starts never queue two.
        if (this.mUserPref.getGuestApiMode() || isNoPoints) {
            pointHandler.removeCallbacks(updateUirunner)
            pointHandler.postDelayed(updateUirunner, watchTimeMs)
        }
    }

    /**
     * Lock screen ads reload the landing page on the first return to the screen only.
     */
    override fun onRestart() {
        super.onRestart()
        // Reload the landing page once when coming back to a lock screen ad
        if (screenType == ScreenType.LOCKSCREEN && !skipReloadOnRestart && !reloadedOnRestart) {
            lpUrl?.let { webViewModel.setWebViewUrl(it) }
            reloadedOnRestart = true
        }
    }

    override fun onStop() {
        super.onStop()
        //collect seen event data
        val impressionTimeNow: Long = System.nanoTime()
        // Visible time accumulates across cycles: 1.2 s shown gives 1,200,000,000 ns, that is 1200
        // ms, so with position "3" and a scroll the action is "3_1200_100".
        impressionTime += (impressionTimeNow - startTimeNanos)
        val recordedTimeMs: Long = impressionTime / 1000000
        // Spans under 500 ms in total send no watch record or SEEN event.
        if (recordedTimeMs >= 500) {
            val scrollPercent: Int = if (hasScrolled) 100 else 0
            val action: String = this.calledFromPosition + "_" + recordedTimeMs + "_" + scrollPercent
            val cookie: String? = getCookie()
            val msg: String =
                "\n     scrollCheck: Cockies\n     $cookie\n     "
            msg.trimIndent()

            adModel2?.let { ad ->
                lifecycleScope.launch {
                    trackWatching(this@WebViewActivity3, action,ad)
                }
            }

            val params = Bundle()
            params.putString(
                "item_id",
                calledFrom + "_" + lpUrl
            )
            params.putString(
                "item_category",
                "SEEN"
            )
            params.putString("item_name", action)
            logEvent(params, "WEB_VIEW_CLICK")
        }
        // Stops a pending loading-end post so it cannot fire while the screen is stopped.
        pointHandler.removeCallbacks(updateUirunner)
        // Persists the in-memory ad, including an engagement flag set during this visit.
        adModel2?.let {
            adViewModel.repository.updateAd(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending flush-and-load so it does not touch the view model of a destroyed
        // activity.
        cookieJob?.cancel()
        impressionTime += System.nanoTime() - startTimeNanos
        // Externally launched ads and screens without a loaded ad send no behavior event.
        if (!externalLaunch && adModel != null) {
            CoroutineScope(Dispatchers.Main).launch {
                mAdTrackingService.trackAction(
                    TrackingActionType.BEHAVIOR,
                    this.javaClass.simpleName,
                    "Previous: $calledFrom",
                    screenType = screenType ?: ScreenType.UNKNOWN
                )
            }
        }
        webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Visibility feeds adPointModel, so grant decisions depend on the screen being resumed.
        adPointModel.setActivityVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        adPointModel.setActivityVisibility(true)
    }

    /**
     * Click handlers passed to the Compose screen; share sends the current landing URL as plain
     * text.
     */
    val onClickListeners = object : SlideWebViewOnClickListeners {
        override val favoriteOnClick: () -> Unit = { trackFavoriteClick(this@WebViewActivity3) }
        override val shareButtonOnClick: () -> Unit = {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, lpUrl)
            startActivity(Intent.createChooser(shareIntent, null))
        }
        override val barcodeOnClick: () -> Unit = { logWebViewClick(this@WebViewActivity3, "barcode") }
        override val rPayOnClick: () -> Unit = { logWebViewClick(this@WebViewActivity3, "point_get_rpay_icon") }
        override val closeOnClick: () -> Unit = { finish() }
    }

    companion object {

        /**
         * Any status other than 1 closes the screen; a null status counts as 0.
         */
        @JvmStatic
        fun onAccountStatus(
            activity: WebViewActivity3,
            model: SlideUserAccountStatusDataModel
        ) {
            if ((model.accountStatus ?: 0) != 1) {
                activity.finish()
            }
        }

        /**
         * Both branches toggle the favorite on the server and refresh the same lists; the label
         * comes from the state before the toggle, so a not-yet-favorited ad logs LIKE.
         */
        @JvmStatic
        fun trackFavoriteClick(activity: WebViewActivity3){
            val favorite: String
            if (!activity.webViewModel.getFavorite()) {
                favorite = "LIKE"
                activity.mAdStatusService.toggleFavorite(activity.targetAdId).execute()


                activity.mAdListService.forceRefresh()
                activity.mContentListService.forceRefresh()
                activity.adViewModel.reloadAd(activity.targetAdId, activity.adFilterType)
                activity.adViewModel.repository.refresh()

            } else {
                favorite = "NOT_LIKE"
                activity.mAdStatusService.toggleFavorite(activity.targetAdId).execute()

                activity.mAdListService.forceRefresh()
                activity.mContentListService.forceRefresh()
                activity.adViewModel.reloadAd(activity.targetAdId, activity.adFilterType)
                activity.adViewModel.repository.refresh()
            }
            val params = Bundle()
            params.putString(
                "item_id",
                activity.calledFrom + "_" + activity.lpUrl
            )
            params.putString(
                "item_category",
                "Favorite_$favorite"
            )
            params.putString(
                "item_name",
                favorite + "_" + activity.lpUrl
            )

            activity.logEvent(params, "WEB_VIEW_FAV")
        }

        /**
         * Logs a WEB_VIEW_CLICK event whose item_name is the given label, keyed by caller and
         * landing URL.
         */
        @JvmStatic
        fun logWebViewClick(
            activity: WebViewActivity3,
            point_get_rpay_icon: String?
        ) {
            val params = Bundle()
            params.putString(
                "item_id",
                activity.calledFrom + "_" + activity.lpUrl
            )
            params.putString(
                "item_category",
                activity.calledFrom
            )
            params.putString(
                "item_name",
                point_get_rpay_icon
            )
            activity.logEvent(params, "WEB_VIEW_CLICK")
        }

        /**
         * Builds a URL-encoded utm string from a referrer query, adding suffixes and the
         * zero-based Calendar.MONTH: source "a" in March gives utm_source=a_sps and utm_term=_2;
         * the string is then encoded, so = becomes %3D and & becomes %26.
         */
        @JvmStatic
        fun buildReferrerParam(referrerParameter: String?): String {
            var referrerParam: String? = null

            val cal = Calendar.getInstance()
            val month: Int = cal.get(Calendar.MONTH)

            if (referrerParameter != null) {
                // The referrer is parsed as the query of a placeholder URL only so Uri can split
                // its parameters.
                val utmSource: String? = Uri.parse("https://test.com/?$referrerParameter").getQueryParameter("utm_source")
                val utmMedium: String? = Uri.parse("https://test.com/?$referrerParameter").getQueryParameter("utm_medium")
                val utmTerm: String? = Uri.parse("https://test.com/?$referrerParameter").getQueryParameter("utm_term")
                val utmContent: String? = Uri.parse("https://test.com/?$referrerParameter").getQueryParameter("utm_content")
                val utmCampaign: String? = Uri.parse("https://test.com/?$referrerParameter").getQueryParameter("utm_campaign")

                val utm_source = if (utmSource != null) "utm_source=" + utmSource + "_sps" else "utm_source=_sps"
                val utm_medium = if (utmMedium != null) "utm_medium=" + utmMedium + "_sps" else "utm_medium=_sps"
                val utm_term = if (utmTerm != null) "utm_term=" + utmTerm + "_" + month else "utm_term=_$month"
                val utm_content = if (utmContent != null) "utm_content=" + utmContent + "_install" else "utm_content=_install"

                val utm_campaign = if (utmCampaign != null) "utm_campaign=" + utmCampaign + "_sps_promo" else "utm_campaign=_sps_promo"
                referrerParam = """$utm_source&$utm_medium&$utm_term&$utm_content&$utm_campaign"""
            } else referrerParam = """utm_source=_sps&utm_medium=_sps&utm_term=_$month&utm_content=_install&utm_campaign=_sps_promo"""

            referrerParam =
                URLEncoder.encode(referrerParam, "UTF-8")

            return referrerParam
        }

        /**
         * Handles the server's grant status: eligible clears a local done state and grants budget
         * when the lock screen is on; ineligible marks an error, and shows the not-awarded toast
         * only when no other state explains it.
         */
        @JvmStatic
        fun handleGrantStatus(
            activity: WebViewActivity3,
            result: SlideAdPointGrantStatusResult?
        ) {
            val status = result?.adPointGrantStatus
            val canGrantPoints = status != null && status.isPointsGrantEligible
            if (canGrantPoints) {
                // Points can be granted again, so drop the local engagement
                if (activity.isDone) {
                    activity.isDone = false
                    activity.adModel2?.let { activity.mSlideAdRepository.setAdLocalEngagement(it, false) }
                }
                if (activity.isLockScreenEnabled) {
                    activity.adPointModel.hasBudget = true
                }
            } else {
                // Nothing left to award: no "not awarded" toast for these cases
                if (activity.isDone || activity.webViewModel.getPoints() == 0 || activity.webViewModel.getEngaged()) {
                    activity.hasError = true
                }
                if (!activity.isDone && !activity.hasError && !activity.adPointModel.hasBudget) {
                    activity.showPointsNotAwarded()
                    activity.hasError = true
                }
            }
        }

        /**
         * Sends the watch record (position, milliseconds, scroll percent) as a BEHAVIOR action for
         * the given ad.
         */
        private suspend fun trackWatching(
            activity: WebViewActivity3,
            action: String,
            ad: SlideAdModel
        ) {
            activity.mAdTrackingService.trackAction(
                TrackingActionType.BEHAVIOR,
                activity::class.java.simpleName,
                action,
                ad,
                activity.screenType ?: ScreenType.UNKNOWN
            )
        }

        private fun showNoContentToast(activity: WebViewActivity3) {
            // Guest mode never shows this toast.
            if (!activity.mUserPref.getGuestApiMode()) {
                Toast.makeText(
                    activity, activity.resources.getString(R.string.no_content_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }
}
