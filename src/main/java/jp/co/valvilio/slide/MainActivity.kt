/*
 * Hosts the app's home screen and runs its startup sequence: an optional three-second splash, a
 * terms dialog, an overlay tutorial launched at most once per instance, then the home pop-ups and
 * a location reminder. LiveData observers set up in onCreate turn login and account status into a
 * stored user state, analytics user properties and terms prompts. onStart, onResume and a
 * process-wide ON_STOP observer refresh ads, flush tracking and reset the once-per-foreground
 * flags. splashShowing and termsShownFlag gate maybeShowTutorial, and popUpsPending plus
 * isHomeReady gate checkHomePopUps. Bottom-bar taps, push extras and intent extras are routed
 * through navigateTo, handleOpenAppIntent and onStart, and closing the lucky-coin sheet or flyer
 * tab can show an interstitial ad.
 */
package jp.co.valvilio.slide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.HandlerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.InAppUpdateHelper
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingService
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.util.DateUtils
import jp.co.valvilio.slide.common.util.LoadingOverlay
import jp.co.valvilio.slide.common.util.isToday
import jp.co.valvilio.slide.core.analytics.generic.domain.GenericKpiTrackingService
import jp.co.valvilio.slide.database.helper.RppDataTableHelperAsyncTask
import jp.co.valvilio.slide.databinding.ActivityMainBinding
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.domain.observe
import jp.co.valvilio.slide.domain.isAppInstalled
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.feature.flyer.FlyerTabActivity
import jp.co.valvilio.slide.feature.home.ui.HomeScreen
import jp.co.valvilio.slide.feature.home.ui.Nav
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.feature.lockscreen.StartLockScreenService
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import jp.co.valvilio.slide.feature.omikuji.OmikujiFragment
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import jp.co.valvilio.slide.feature.search.screen.SearchActivity
import jp.co.valvilio.slide.feature.setting.SettingsFragment
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.ad.interstitial.GalmedexMonitorProvider
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader
import jp.co.valvilio.slide.service.ad.interstitial.domain.DefaultGalmedexMonitorProvider
import jp.co.valvilio.slide.service.content.SlideAdRepository
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.points.PointsService
import jp.co.valvilio.slide.service.rewardsdk.RakutenRewardHelper
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.webview.WebViewHelper
import jp.co.valvilio.slide.webview.view.PushWebViewActivity
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.InstallStateListener
import unnamed.MainActivityResultHandler
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), FirebaseInAppMessagingClickListener, LifecycleObserver {

    /**
     * The intent factories below share the extra keys "close_app" and "skip_splash". onCreate and
     * onResume read the first, and only onCreate reads the second.
     */
    companion object {
        val TAG: String = MainActivity::class.java.simpleName
        /**
         * One handler on the main looper is shared by every instance. Posts carry the posting
         * activity as their token, so onDestroy removes only that activity's pending splash
         * release.
         */
        private val splashScreenHandler by lazy { Handler(Looper.getMainLooper()) }
        /**
         * With close_app set, onCreate starts the lock-screen service and finishes before any UI
         * is built. onResume also finishes when an existing instance receives this extra through
         * onNewIntent.
         */
        @JvmStatic
        fun closeAppIntent(context: Context) = Intent(context, MainActivity::class.java).apply { putExtra("close_app", true); putExtra("skip_splash", true) }
        /**
         * The geo flag is written to preferences when this intent is built, not when it is
         * delivered. onStart reads the flag and clears it before showing the location dialog.
         */
        @JvmStatic fun forceShowGeoPopupIntent(context: Context) = Intent(context, MainActivity::class.java).apply { putExtra("close_app", false); putExtra("skip_splash", true); setForceShowGeoPopUpOnNextCleanHomeStart(context, true) }
        /**
         * onStart reads the barcode extra and never clears it. barcodeDone keeps the redirect to
         * one run per activity instance.
         */
        @JvmStatic fun navigateBarCodeIntent(context: Context) = Intent(context, MainActivity::class.java).apply { putExtra("close_app", false); putExtra("skip_splash", true); putExtra("navigate_barcode", true) }
        /**
         * onStart consumes this extra and resets it to false on the current intent, so a later
         * onStart does not reopen the sheet.
         */
        @JvmStatic fun navigateLuckyCoinIntent(context: Context) = Intent(context, MainActivity::class.java).apply { putExtra("close_app", false); putExtra("skip_splash", true); putExtra("navigate_lucky_coin", true) }
        /**
         * CLEAR_TOP plus NEW_TASK reuses an existing MainActivity in the task instead of stacking
         * another. handleOpenAppIntent acts only when "OpenAppId" is present and picks the target
         * from "OpenMode". No skip_splash is set, so a fresh instance shows the splash.
         */
        @JvmStatic fun newPushIntent(context: Context, mode: Int, id: String, openUrl: String?, openTitle: String?, openAd: Ad?, typeOS: Boolean) = Intent(context, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); putExtra("OpenMode", mode); putExtra("OpenAppId", id); putExtra("OpenUrl", openUrl); putExtra("OpenTitle", openTitle); putExtra("OpenAd", openAd); putExtra("OpenTypeOS", typeOS) }
        @JvmStatic fun setForceShowGeoPopUpOnNextCleanHomeStart(context: Context, value: Boolean) {
            // If no default preferences are returned, the flag is simply not written.
            val preferences = PreferenceManager.getDefaultSharedPreferences(context) ?: return
            preferences.edit { putBoolean("force_show_geo_popup_next_home_start", value) }
        }
        /**
         * Reads false when the key was never written or no preferences are available.
         */
        @JvmStatic fun shouldForceShowGeoPopUp(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)?.getBoolean("force_show_geo_popup_next_home_start", false) ?: false
        /** Called by unnamed.InstallStateListener, the listener InAppUpdateHelper registers. */
        @JvmStatic fun onInstallStateChanged(activity: MainActivity, state: InstallState) = activity.installStateUpdatedListener.onStateUpdate(state)
        /** The lucky-coin sheet's result (MainActivityResultHandler): an interstitial on its close, unless it asks to skip it. */
        @JvmStatic fun onLuckyCoinResult(activity: MainActivity, requestKey: String, bundle: Bundle) {
            // The "skip_ad_load" flag defaults to false, so a result bundle without it still loads
            // the lucky-coin interstitial.
            if (!bundle.getBoolean("skip_ad_load", false)) {
                activity.loadInterstitialAd(activity.closeLuckycoinInterstitialAdLoader)
            }
        }
        /**
         * close_app is absent here, so onCreate reads false for it and takes the normal path
         * without the splash.
         */
        @JvmStatic fun skipSplashIntent(context: Context) = Intent(context, MainActivity::class.java).apply { putExtra("skip_splash", true) }
    }

    @Inject lateinit var deeplinkRepository: DeeplinkRepository

    /**
     * These four preference wrappers are set in onCreate before the close-app check. The launcher
     * early return happens before them, but after finish() in onCreate Android skips onStart and
     * onResume, so their reads of these fields are not reached.
     */
    lateinit var mAppPref: AppPref
    lateinit var mUserPref: UserPref
    lateinit var mLockPrefs: LockScreenSettingsPref
    lateinit var mSharedPrefs: SharedPreferences

    /**
     * Set to true the first time maybeShowTutorial reaches its tutorial branch. The overlay
     * tutorial is then launched at most once per instance, and the account-status observer stops
     * triggering home pop-ups.
     */
    var skipOverlay = false
    /**
     * True only while the splash is held, from onCreate until the delayed runnable runs.
     * maybeShowTutorial does nothing while it is set.
     */
    var splashShowing = false
    /**
     * Start of the day on which home pop-ups were last shown by checkHomePopUps. checkStartupState
     * compares it with today to allow the pop-ups again on a later day. It stays null until
     * pop-ups are shown.
     */
    private var lastDate: Date? = null
    private var closeAppRequested = false
    /**
     * The one terms dialog reference. showTermsDialog checks isShowing so dialogs never stack, and
     * the observers dismiss it once the account is agreed or verified.
     */
    private var guestDialog: GuestDialog? = null
    private lateinit var binding: ActivityMainBinding
    lateinit var menu: Menu
    @Inject lateinit var galmedexMonitorProvider: GalmedexMonitorProvider
    /**
     * Set to this in onCreate. startLockScreenService uses it as the Context for starting
     * services.
     */
    private lateinit var mContext: MainActivity
    /**
     * Built in onCreate with request code 7, the same code the geo dialogs pass to
     * requestPermissions and onRequestPermissionsResult checks.
     */
    lateinit var homePopUpsHelper: HomePopUpsHelper
    @Inject lateinit var mAccountService: AccountService
    @Inject lateinit var mPointsService: PointsService
    @Inject lateinit var mMockService: MockService
    /**
     * Keeps the barcode redirect to one run per activity instance, because onStart runs on every
     * return to the screen and the extra stays set.
     */
    var barcodeDone = false
    @Inject lateinit var mSettingService: SettingService
    @Inject lateinit var clickTrackingService: ClickTrackingService
    @Inject lateinit var mAdTrackingService: AdTrackingService
    @Inject lateinit var inAppUpdateHelper: InAppUpdateHelper
    @Inject @field:Named("staging") @JvmField var isStaging: Boolean = false
    @Inject lateinit var mSlideAdRepository: SlideAdRepository
    @Inject lateinit var mUserLiveMonitor: UserLiveMonitor
    @Inject lateinit var themeRepository: ThemeRepository
    @Inject lateinit var appConfigHolder: AppConfigHolder
    @Inject internal lateinit var loginFlowHelper: LoginFlowHelper
    @Inject lateinit var tutorialHelper: TutorialHelper
    @Inject lateinit var maintenanceService: MaintenanceService
    @Inject lateinit var rootChecker: RootChecker
    @Inject lateinit var genericBehaviorTrackingService: GenericBehaviorTrackingService
    @Inject lateinit var inAppReviewHelper: InAppReviewHelper
    @Inject lateinit var idSdkHelper: IdSdkHelper
    @Inject lateinit var cookieInjectionUseCase: CookieInjectionUseCase
    @Inject lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase
    @Inject lateinit var genericKpiTrackingService: GenericKpiTrackingService
    /**
     * Two loaders for two events. This one serves onLuckyCoinResult, and the flyer loader serves
     * flyerLauncher and request 1002 in onActivityResult.
     */
    @Inject @Named("CloseLuckycoinInterstitialAdLoader") lateinit var closeLuckycoinInterstitialAdLoader: SpsInterstitialAdLoader
    @Inject @Named("CloseFlyerInterstitialAdLoader") lateinit var closeFlyerInterstitialAdLoader: SpsInterstitialAdLoader
    @Inject lateinit var firebaseCrashlytics: FirebaseCrashlytics
    @Inject lateinit var slideApp: SlideApp

    /**
     * Fine location comes first. onRequestPermissionsResult relies on grantResults[0] being the
     * fine-location answer.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private val userViewModel: UserViewModel by viewModels()
    private val rewardViewModel: RewardViewModel by viewModels()
    /**
     * Jobs from the maintenance and version checks in checkStartupState are added on each onStart.
     * onDestroy cancels every entry still active in this list and in coroutineMap.
     */
    val coroutineJobs = ArrayList<Job>()
    val coroutineMap: MutableMap<String, Job> = HashMap()
    /**
     * While true, checkHomePopUps does nothing. maybeShowTutorial clears it once both tutorial
     * steps are seen, checkStartupState clears it on a new day, and checkHomePopUps sets it again
     * after pop-ups are shown.
     */
    internal var popUpsPending = true
    /**
     * Makes "action_open_app" log once per foreground session. The fullLoginStatus observer and
     * onResume race through compareAndSet so only the first logs, and appInBackground re-arms it.
     */
    private val openAppPending = AtomicBoolean(true)
    /**
     * Lets onResume flush ad and KPI tracking once per foreground session. appInBackground flushes
     * as well and re-arms it.
     */
    private val adTrackingPending = AtomicBoolean(true)
    /**
     * Compose state read by the installState banner, so assigning these from the install listener
     * recomposes the banner.
     */
    private var downloading by mutableStateOf(false)
    private var downloadedProgress by mutableStateOf(0)
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Lazy, so userViewModel is first read after the activity is attached. Without the new terms
     * flow it starts true. With it, it starts false until the terms are agreed or the terms
     * dialog's OK is tapped. It gates maybeShowTutorial and isHomeReady.
     */
    internal val termsShownFlag by lazy { AtomicBoolean(!userViewModel.useNewTos) }
    /**
     * Read by the LoadingOverlay ComposeView added in onCreate. Writing it shows or hides the
     * overlay.
     */
    private var interstitialAdLoading by mutableStateOf(false)
    fun updateInterstitialAdLoading(loading: Boolean) {
        interstitialAdLoading = loading
    }

    /**
     * Built at construction with a reference to this activity. onCreate registers it with
     * inAppUpdateHelper and onDestroy removes it.
     */
    private val installStateListener = InstallStateListener(this)
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        Timber.d("Install Status: ${state.installStatus()}")
        // DOWNLOADING shows the banner with a percentage, DOWNLOADED finishes the update, and
        // every other status hides the banner and resets the progress to 0.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                downloading = true
                // Example: 3,000,000 of 12,000,000 bytes gives 25.0 and so 25. With a zero total
                // the float division gives infinity (or NaN when both are zero), which toInt turns
                // into Int.MAX_VALUE (or 0).
                val progress = (state.bytesDownloaded().toFloat() / state.totalBytesToDownload() * 100).toInt()
                // Clamps the value to 100, which also covers the Int.MAX_VALUE case above.
                downloadedProgress = if (progress <= 100) progress else 100
                Timber.d("Download Progress: $downloadedProgress")
            }
            InstallStatus.DOWNLOADED -> {
                downloading = false
                downloadedProgress = 100
                // The flexible update is completed as soon as the download finishes, with no user
                // prompt here.
                inAppUpdateHelper.completeFlexibleUpdate()
            }
            else -> {
                downloading = false
                downloadedProgress = 0
            }
        }
    }
    /**
     * Launchers must be registered before the activity reaches STARTED. Field initializers meet
     * that. The tutorial result goes to MainActivityResultHandler.
     */
    private val tutorialLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 1))
    /**
     * Any return from search refreshes the ads, whatever the result code.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { mSlideAdRepository.refreshAds() }
    /**
     * Only RESULT_OK from the flyer tab shows the flyer interstitial. A cancelled return shows
     * nothing.
     */
    private val flyerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) loadInterstitialAd(closeFlyerInterstitialAdLoader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and so before Hilt injection. No injected
        // field is touched here.
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        // A launcher tap while this task already holds the app below another screen would
        // otherwise stack a second home. Finishing here keeps the existing screen in front.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            Timber.i("Main Activity is not the root. Finishing Main Activity instead of launching.")
            finish()
            return
        }
        val closeApp = intent.getBooleanExtra("close_app", false)
        mContext = this
        mAppPref = AppPref(this)
        mUserPref = UserPref(this)
        mLockPrefs = LockScreenSettingsPref(this)
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The close request finishes before the splash, the layout and the observers are set up.
        // Only the lock-screen service is started, and only for point users.
        if (closeApp) {
            closeAppRequested = true
            startLockScreenService()
            finish()
            return
        }
        val skipSplash = intent.getBooleanExtra("skip_splash", false)
        // The splash is installed even when it is skipped. The keep-on-screen condition, and so
        // the hold, is added only when skip_splash is false.
        val splash = installSplashScreen()
        if (!skipSplash) {
            splashShowing = true
            // The splash stays on screen until the delayed runnable releases it
            splash.setKeepOnScreenCondition { true }
            // After 3000 ms the runnable releases the splash, clears splashShowing and calls
            // maybeShowTutorial(true). The token this lets onDestroy cancel it.
            HandlerCompat.postDelayed(splashScreenHandler, {
                splash.setKeepOnScreenCondition { false }
                splashShowing = false
                maybeShowTutorial(true)
            }, this, 3000L)
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Phones are locked to portrait. Tablets keep the system orientation.
        if (!resources.getBoolean(R.bool.isTablet)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The saved theme is applied before the Compose UI and the pop-up helper are created.
        themeRepository.applyTheme(themeRepository.getUserSelectedTheme())
        setupComposeUI()
        homePopUpsHelper = HomePopUpsHelper(this, 7, themeRepository, deeplinkRepository)
        // Must run after homePopUpsHelper is set, because the account-status observer can call
        // checkHomePopUps, which uses it.
        setViewModelListeners()
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        applyThemeTransitions()
        // The guest start is tracked only when both the stored flag and the live monitor report a
        // non-point user.
        if (!mUserPref.getIsPointUser() && !mUserLiveMonitor.isPointUserActive()) analytics.trackAction(AnalyticsType.GUEST_START, "MainActivity", "")
        window.exitTransition = null
        FirebaseInAppMessaging.getInstance().addClickListener(this)
        // Point users get the data-table task, the "sps" topic subscription, push registration and
        // handling of push extras. For guests, push extras in the launch intent are ignored here.
        if (mUserLiveMonitor.isPointUserActive()) {
            RppDataTableHelperAsyncTask(mUserPref).execute()
            if (mUserLiveMonitor.isPointUserActive()) {
                FirebaseMessaging.getInstance().subscribeToTopic("sps").addOnCompleteListener { }
                // The empty exception handler keeps a failing push registration from crashing the
                // activity.
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { pnpRegister() }
            }
            handleOpenAppIntent()
        }
        // Makes appInBackground run on the process ON_STOP. onDestroy removes the observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // The update check waits until the app config refresh succeeds.
        inAppUpdateHelper.appConfigHolder.ifConfigRefreshSuccessfulAsync { inAppUpdateHelper.checkForUpdate(this) }
        inAppUpdateHelper.addUpdateListener(installStateListener)
        // rootChecker.rootState is observed in setViewModelListeners, so a change in the check
        // result reaches handleRootDevice.
        rootChecker.check(false)
        lifecycleScope.launch { idSdkHelper.init() }
        setupFragmentResultListeners()
        // The overlay reads interstitialAdLoading, which loadInterstitialAd and
        // updateInterstitialAdLoading change.
        val view = ComposeView(this).apply {
            setContent { LoadingOverlay(interstitialAdLoading) }
        }
        binding.root.addView(view)
        // The deep-link status is reset to false before the check below for an unprocessed deep
        // link.
        deeplinkRepository.setAdjustDeeplinkProcessStatus(false)
        // A stored deep link is replayed only for a user who completed login, is still logged in,
        // and can be shown the flyer-tab pop-up.
        if (loginFlowHelper.hasCompletedLogin() && checkLoginStatusUseCase.isLoggedIn()) {
            if (homePopUpsHelper.canShow(HomePopUpsHelper.PopUp.FLYER_TAB) && deeplinkRepository.hasUnprocessedAdjustDeeplink()) {
                val deeplink = deeplinkRepository.getAdjustDeeplink()
                val deeplinkIntent = DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this, deeplink)
                startActivity(deeplinkIntent)
            }
        }
        Timber.d("initGalmedexMonitor")
        (galmedexMonitorProvider as? DefaultGalmedexMonitorProvider)?.setup()
    }

    override fun onDestroy() {
        // Removes only this instance's pending splash release. Other instances' posts on the
        // shared handler are kept.
        splashScreenHandler.removeCallbacksAndMessages(this)
        // Cancels the maintenance and version-check jobs that checkStartupState collected, plus
        // any still active in coroutineMap.
        coroutineJobs.forEach { if (it.isActive) it.cancel() }
        coroutineMap.forEach { if (it.value.isActive) it.value.cancel() }
        FirebaseInAppMessaging.getInstance().removeClickListener(this)
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        inAppUpdateHelper.removeUpdateListener(installStateListener)
        // The provider's initialize is called on every destroy, after the update listener is
        // removed.
        galmedexMonitorProvider.initialize()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 7 comes from the geo dialogs' dismiss listeners. The helper is told of every
        // result. The reminder call follows only when fine location, the first requested
        // permission, was granted.
        if (requestCode == 7) {
            homePopUpsHelper.onLocationPermissionResult()
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showGeoReminderPopUp()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        // Clears the shared-element exit transition each time the screen pauses.
        window.sharedElementExitTransition = null
        super.onPause()
    }

    /**
     * The reward SDK callback is marshalled to the main thread before touching the view model.
     * ONLINE and USER_NOT_CONSENT both mark rewards active, only ONLINE passes the reward user,
     * OFFLINE deactivates, and any other status changes nothing.
     */
    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        super.onSDKStatusChanged(status)
        runOnUiThread {
            if (status == RakutenRewardSDKStatus.ONLINE || status == RakutenRewardSDKStatus.USER_NOT_CONSENT) {
                rewardViewModel.setRewardActive(true)
                if (status == RakutenRewardSDKStatus.ONLINE) {
                    rewardViewModel.setRakutenRewardUser(rewardManager.rewardUser)
                }
            } else if (status == RakutenRewardSDKStatus.OFFLINE) {
                rewardViewModel.setRewardActive(false)
            }
        }
    }

    private fun setViewModelListeners() {
        // Stores the flag and sets guest API mode to its opposite on every emission. Only a true
        // value runs the cookie, ads, open-app logging, tutorial and reward SDK steps.
        userViewModel.fullLoginStatus.observe(this) { isPointUser ->
            mUserPref.setIsPointUser(isPointUser)
            if (isPointUser) {
                initAnalyticsAndCookies()
                mSlideAdRepository.refreshAds()
                // Shares openAppPending with onResume. Whichever reaches compareAndSet first logs
                // the action.
                if (mUserLiveMonitor.isPointUserActive() && openAppPending.compareAndSet(true, false)) {
                    RakutenRewardHelper.logAction("action_open_app")
                }
                // Passing true skips the point-user requirement in maybeShowTutorial. The terms
                // and splash gates still apply.
                maybeShowTutorial(true)
                startRewardSDK()
            }
            mUserPref.setGuestApiMode(!isPointUser)
        }
        userViewModel.userModel.observe(this) { model ->
            if (mUserLiveMonitor.isPointUserActive()) {
                // The stored name is the last name, a space, then the first name.
                mUserPref.setName("${model.ichibaMemberNameModel.lastName} ${model.ichibaMemberNameModel.firstName}")
                val fixedPoint = model.ichibaMemberPointsModel.fixedPoint
                val pointsWithLimited = model.ichibaMemberPointsModel.limitedPoint + fixedPoint
                // Example: fixed 100, limited 20 and temporary 5 give pointsWithLimited 120 and a
                // total of 125. The stored temporary value is the limited amount (20), not the
                // temporary one.
                val pointTotal = model.ichibaMemberPointsModel.temporaryPoint + pointsWithLimited
                val limitedPoint = model.ichibaMemberPointsModel.limitedPoint
                mUserPref.setPointTotal(pointTotal)
                mUserPref.setPointTemp(limitedPoint)
                mUserPref.setUserRank(model.ichibaMemberPointsModel.rank)
                // Earned points are narrowed with toInt before storing.
                mUserPref.setPointSPS(model.slidePointsInfoModel.earnedPoints.toInt())
                initAnalyticsAndCookies()
            }
        }
        // The state before this emission is captured so the code after the when can detect the
        // first change away from NULL_KEY.
        userViewModel.slideUserAccountStatusDataModel.observe(this) { model ->
            val previousState = loginFlowHelper.userStatusToSpsUserState
            // A logged-out user is treated as NOT_REGISTERED whatever the server reports.
            val status = if (checkLoginStatusUseCase.isLoggedIn()) model.userStatus else UserStatus.NOT_REGISTERED
            // A missing account status counts as 0, which in the old terms flow leads to the
            // "login" state and the terms dialog.
            val accountStatus = model.accountStatus ?: 0
            when (status) {
                UserStatus.NOT_REGISTERED -> {
                    setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.NOT_REGISTERED))
                    setUserProperty("USER_STATUS", "guest")
                    if (mAppPref.preInstallStatus) setUserProperty("PRE_INSTALL", "Carrier_Preload_guest")
                }
                UserStatus.SMS_VERIFY_OK -> {
                    // With the new terms flow, SMS-verified users always resolve with 1. Terms
                    // prompting is left to the termsStatus observer.
                    if (userViewModel.useNewTos) {
                        setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.SMS_VERIFY_OK, 1))
                        setUserProperty("USER_STATUS", "verified")
                        if (mAppPref.preInstallStatus) setUserProperty("PRE_INSTALL", "Carrier_Preload_verified")
                    } else if (accountStatus == 1) {
                        setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.SMS_VERIFY_OK, 1))
                        setUserProperty("USER_STATUS", "verified")
                        guestDialog?.dismiss()
                        if (mAppPref.preInstallStatus) setUserProperty("PRE_INSTALL", "Carrier_Preload_verified")
                    } else {
                        setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.SMS_VERIFY_OK, 0))
                        setUserProperty("USER_STATUS", "login")
                        if (mAppPref.preInstallStatus) setUserProperty("PRE_INSTALL", "Carrier_Preload_login")
                        showTermsDialog()
                    }
                }
                UserStatus.REGISTERED -> {
                    // Both branches store the same state and USER_STATUS. Only the old flow
                    // chooses between closing the dialog (accountStatus 1) and showing the terms.
                    if (userViewModel.useNewTos) {
                        setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.REGISTERED))
                        setUserProperty("USER_STATUS", "registered")
                        if (mAppPref.preInstallStatus) setUserProperty("PRE_INSTALL", "Carrier_Preload_registered")
                    } else {
                        setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.REGISTERED))
                        setUserProperty("USER_STATUS", "registered")
                        if (accountStatus == 1) guestDialog?.dismiss() else showTermsDialog()
                        if (mAppPref.preInstallStatus) setUserProperty("PRE_INSTALL", "Carrier_Preload_registered")
                    }
                }
                // Blacklisted users are reported as guests, with no PRE_INSTALL property.
                UserStatus.BLACKLIST -> {
                    setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(UserStatus.BLACKLIST))
                    setUserProperty("USER_STATUS", "guest")
                }
                else -> {
                    // Any other status resolves with null and is reported as guest.
                    setAndSaveSpsUserState(UserStatusToSpsUserState.resolve(null))
                    setUserProperty("USER_STATUS", "guest")
                }
            }
            val currentState = loginFlowHelper.userStatusToSpsUserState
            // Home pop-ups are checked only on the first change out of NULL_KEY, before any
            // overlay tutorial launch in this instance, and while the tutorial is unseen.
            if (previousState == UserStatusToSpsUserState.NULL_KEY && previousState != currentState &&
                !skipOverlay && !tutorialHelper.wasTutorialV2Seen
            ) {
                checkHomePopUps(false)
            }
        }
        // Every emission re-runs the root check, whatever the value.
        rootChecker.rootState.observe(this) { handleRootDevice() }
        if (userViewModel.useNewTos) {
            // Null terms values are dropped. Only a definite true or false acts.
            userViewModel.termsStatus.mapNotNull { it }.observe(this) { agreed ->
                if (agreed) {
                    guestDialog?.dismiss()
                    // compareAndSet makes the tutorial start only on the first agreement. A later
                    // true, or one after the dialog's OK already set the flag, just dismisses.
                    if (termsShownFlag.compareAndSet(false, true)) maybeShowTutorial(false)
                } else {
                    // A refusal while the dialog is showing does nothing, so no second dialog is
                    // opened.
                    if (guestDialog?.isShowing == true) return@observe
                    showTermsDialog()
                }
            }
        }
    }

    private fun setupComposeUI() {
        // Flows are collected with the lifecycle, so the bar stops collecting while the activity
        // is below STARTED. Bar taps go to navigateTo.
        binding.appBottomBar.setContent {
            val remoteConfig = appConfigHolder.remoteConfigFlow.collectAsStateWithLifecycle()
            val theme = themeRepository.userSelectedThemeFlow.collectAsStateWithLifecycle()
            val hamburgerBadge = userViewModel.hamburgerMenuBadgeVisibility.observeAsState(false)
            val unreadAnnouncements = mainViewModel.areThereUnreadAnnouncements.collectAsStateWithLifecycle()
            // When the Announcements edge-to-edge key is true the badge shows unread
            // announcements. A false or missing key falls back to the hamburger badge.
            HomeScreen(
                theme.value,
                userViewModel,
                if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) unreadAnnouncements.value else hamburgerBadge.value,
                null,
                remoteConfig.value,
                ::navigateTo
            )
        }
        // The banner exists only while downloading is true. Its text is a fixed label followed by
        // the current percentage.
        binding.installState.setContent {
            if (downloading) {
                Box(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Text(
                        text = "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u4e2d $downloadedProgress%",
                        modifier = Modifier
                            .background(Color(0xEEEEEEEE), RoundedCornerShape(32.dp))
                            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    private fun setupFragmentResultListeners() {
        // Lucky-coin sheet results under "request_lucky_coin" go to MainActivityResultHandler.
        // Tying the listener to this activity delivers a result only while it is at least STARTED.
        supportFragmentManager.setFragmentResultListener("request_lucky_coin", this, MainActivityResultHandler(this, 0))
    }

    /**
     * The overlay shows while the ad loads. A null result from load shows nothing. The handler
     * hides the overlay if loading or showing throws, and lifecycleScope cancels the work on
     * destroy.
     */
    private fun loadInterstitialAd(adLoader: SpsInterstitialAdLoader) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> interstitialAdLoading = false }) {
            interstitialAdLoading = true
            adLoader.load(this@MainActivity)?.show(this@MainActivity)
            interstitialAdLoading = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The intent may have been replaced by onNewIntent, so a close_app extra delivered to a
        // running instance finishes it here.
        val closeApp = intent.getBooleanExtra("close_app", false)
        themeRepository.applyTheme(themeRepository.getUserSelectedTheme())
        if (closeApp) finish()
        if (mUserLiveMonitor.isPointUserActive() && openAppPending.compareAndSet(true, false)) RakutenRewardHelper.logAction("action_open_app")
        // The first resume after the app comes to the foreground flushes ad and KPI tracking.
        // Later resumes skip this until appInBackground re-arms the flag.
        if (adTrackingPending.compareAndSet(true, false)) {
            mAdTrackingService.sendAdTracking()
            genericKpiTrackingService.flush()
        }
        handleRootDevice()
        // Point users' data is refreshed on every resume.
        if (userViewModel.userLiveMonitor.isPointUserActive()) userViewModel.userRepository.refreshUserData()
    }

    override fun onStart() {
        super.onStart()
        // Every start re-runs the maintenance and version checks, the overlay-permission check and
        // the home pop-up check.
        checkStartupState(false)
        applyThemeTransitions()
        if (mUserLiveMonitor.isPointUserActive()) {
            // The forced geo prompt is one-shot. Its flag is cleared before the dialog, so a
            // failed or skipped showing is not retried.
            if (shouldForceShowGeoPopUp(this)) {
                setForceShowGeoPopUpOnNextCleanHomeStart(this, false)
                val helper = homePopUpsHelper
                // The helper holds the activity weakly. With no activity, or with both location
                // permissions already granted, no dialog is built.
                val activity = helper.activityRef.get()
                if (activity != null) {
                    var missingPermission = false
                    for (permission in locationPermissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            missingPermission = true
                        }
                    }
                    if (missingPermission) {
                        val builder = GuestDialog.Builder(activity)
                        builder.addButton(builder.context.getString(android.R.string.ok), GuestDialog.Builder.HighlightType.Auxiliary) { _, _ -> }
                        builder.setTitle(activity.resources.getString(R.string.geo_locaton_details), 4, 4)
                        builder.dialog.setCanceledOnTouchOutside(false)
                        builder.setMessage(activity.resources.getString(R.string.geo_locaton_details_sub), 4, 16, 4)
                        val imageView = builder.bannerView
                        imageView.visibility = View.VISIBLE
                        Picasso.get().load(R.drawable.ic_img_splash_coupons).into(imageView)
                        val dialog = builder.dialog
                        // Back is consumed and outside touches are off, so only the OK button
                        // closes the dialog. Its dismiss listener then requests both permissions
                        // with code 7.
                        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                        dialog.setOnDismissListener {
                            ActivityCompat.requestPermissions(activity, locationPermissions, 7)
                        }
                        dialog.show()
                    }
                }
            }
            mSlideAdRepository.refreshAds()
            val navigateLuckyCoin = intent.getBooleanExtra("navigate_lucky_coin", false)
            val navigateBarCode = intent.getBooleanExtra("navigate_barcode", false)
            if (mUserLiveMonitor.isPointUserActive()) {
                // Lucky coin wins when both navigation extras are set. Barcode runs only when
                // lucky coin is absent.
                when {
                    navigateLuckyCoin -> {
                        navigateTo(Nav.LUCKY_COIN)
                        intent.putExtra("navigate_lucky_coin", false)
                    }
                    navigateBarCode && !barcodeDone -> {
                        // The barcode action opens the payment app's link when that app is
                        // installed, otherwise an in-app web page, and the click is logged either
                        // way.
                        if (isAppInstalled("jp.co.valvilio.pay")) openUrl("https://finance.example/pay/app/link/pp-home/index.html")
                        else startActivity(SimpleWebViewActivity.createIntent(this, "https://pay.example/app/other-service/sps/download/", "", false, null, false, TrackingScreen.HomeScreen))
                        logActionEvent("barcode_click")
                        barcodeDone = true
                    }
                }
            }
            showGeoReminderPopUp()
        }
        // The stored "forceUpdateMode" flag stops the lock-screen service. Otherwise each start
        // tries to start it.
        if (mAppPref.prefs.getBoolean("forceUpdateMode", false)) stopLockScreenService() else startLockScreenService()
        // Review is requested on every start but goes ahead only when isHomeReady passes.
        requestInAppReview()
    }

    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        // Unsupported message types log an extra event. Every click logs FIAM_CLICK.
        if (inAppMessage.messageType == MessageType.UNSUPPORTED) logActionEvent("FIAM_UNSUPPORTED_MEDIA_CLICK")
        logActionEvent("FIAM_CLICK")
        // A click with no action URL ends here and the activity stays open.
        val url = action.actionUrl ?: return
        Timber.e("Firebase In App message handling for url: $url")
        val deeplink = Uri.parse(url)
        val deeplinkIntent = DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this, deeplink)
        startActivity(deeplinkIntent)
        // The deep-link handler takes over and this activity finishes.
        finish()
    }

    fun isHomeReady(): Boolean {
        // Home counts as ready only with no settings, point-history or lucky-coin dialog fragment
        // present, both tutorial steps seen, a logged-in user and the terms flag set.
        return supportFragmentManager.findFragmentByTag("settings_dialog") == null &&
                supportFragmentManager.findFragmentByTag("point_history_dialog") == null &&
                supportFragmentManager.findFragmentByTag("lucky_coin_dialog") == null &&
                tutorialHelper.wasTutorialV2Seen &&
                tutorialHelper.wasTutorialV2Step2Seen &&
                checkLoginStatusUseCase.isLoggedIn() &&
                termsShownFlag.get()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result for request 11 re-runs the config-gated update check.
        if (requestCode == 11 && resultCode != Activity.RESULT_OK) {
            inAppUpdateHelper.appConfigHolder.ifConfigRefreshSuccessfulAsync { inAppUpdateHelper.checkForUpdate(this) }
        }
        if (requestCode == 1001) return
        // Request 1002 returning OK shows the flyer interstitial, like the flyer launcher does.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            loadInterstitialAd(closeFlyerInterstitialAdLoader)
        }
    }

    fun checkStartupState(isCreate: Boolean) {
        if (!isCreate) {
            // The callbacks hold the activity weakly, so a pending check does not keep a destroyed
            // activity reachable. Returned jobs are kept for cancellation in onDestroy.
            val reference = WeakReference(this)
            val maintenanceJob = maintenanceService.checkMaintenance { reference.get()?.stopLockScreenService() }
            if (maintenanceJob != null) coroutineJobs.add(maintenanceJob)
            val versionReference = WeakReference(this)
            val versionJob = maintenanceService.checkAppVersion { if (!isFinishing) versionReference.get()?.stopLockScreenService() }
            if (versionJob != null) coroutineJobs.add(versionJob)
        }
        // On API 29 and above, without overlay permission, the lock-screen setting is turned off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(this)) {
            mLockPrefs.setLockscreen(false)
        }
        if (!isCreate) {
            val date = lastDate
            // Example: pop-ups shown Monday set lastDate to Monday 00:00. On a Tuesday start
            // isToday is false, so popUpsPending clears and the check below may show them again. A
            // null lastDate leaves the flag as it is.
            if (date != null && !date.isToday()) {
                popUpsPending = false
            }
            checkHomePopUps(false)
        }
        // Account status is synced on every call, whatever isCreate is.
        userViewModel.userRepository.syncAccountStatus()
        if (mUserLiveMonitor.isPointUserActive()) initAnalyticsAndCookies()
    }

    fun initAnalyticsAndCookies() {
        // Web cookies are fetched with empty callbacks. Each call also launches a new coroutine
        // that loads the ID SDK cookies, and any failure there is swallowed.
        AnalyticsManager.instance()?.fetchWebCookies({ }, { })
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { loadCookiesFromIdSdk() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        // Both flags are re-armed so the next foreground logs the open action and flushes tracking
        // again.
        openAppPending.set(true)
        adTrackingPending.set(true)
        Timber.d("app is running in background")
        mAdTrackingService.sendAdTracking()
        genericKpiTrackingService.flush()
        // The behavior work is enqueued on an IO scope not tied to this activity, so it continues
        // after the activity is gone.
        CoroutineScope(Dispatchers.IO).launch { genericBehaviorTrackingService.enqueueSendTrackingWork() }
    }

    fun applyThemeTransitions() {
        // The theme at ordinal 2 is the panda theme
        mAppPref.setPandaMode(themeRepository.getUserSelectedTheme().ordinal == 2)
        // The enter transition is postponed and resumed at once, then overlap is allowed for enter
        // and return transitions.
        postponeEnterTransition()
        startPostponedEnterTransition()
        window.setAllowEnterTransitionOverlap(true)
        window.setAllowReturnTransitionOverlap(true)
        window.exitTransition = null
    }

    private fun setAndSaveSpsUserState(userStatus: UserStatusToSpsUserState) {
        // Writes the state into loginFlowHelper, which the account-status observer reads back as
        // the previous and current states.
        loginFlowHelper.userStatusToSpsUserState = userStatus
    }

    fun navigateTo(nav: Nav) {
        // Guests get the login prompt for every destination except settings.
        if (nav != Nav.SETTINGS && !mUserLiveMonitor.isPointUserActive()) {
            HomePopUpsHelper.showLoginPromptPopup(this)
            return
        }
        // Branches follow the declaration order of Nav
        when (nav.ordinal) {
            0 -> {
                clickTrackingService.trackClick(ClickView.footer_point_history_click)
                // Point history forces the daily ads API to skip its cache and clears the held ads
                // before opening.
                mAppPref.setCallDailyAdsApiNoCache(true)
                mSlideAdRepository.clearAds()
                startActivity(Intent(this, PointHistoryActivity::class.java))
            }
            1 -> {
                // Search runs through searchLauncher, so returning refreshes ads. The search
                // animation is turned off and the visit is recorded.
                SearchActivity.navigateToSearch(this, mainViewModel.searchUserState.value, searchLauncher)
                userViewModel.searchAnimationMutable.update { false }
                userViewModel.appPref.setHasUserVisitedSearch(true)
            }
            2 -> {
                clickTrackingService.trackClick(ClickView.footer_lucky_coin_click)
                mAppPref.setCallDailyAdsApiNoCache(true)
                // The tag check stops a second sheet on repeated taps. The config chooses which
                // sheet opens, and dismissing either one asks for an in-app review.
                if (supportFragmentManager.findFragmentByTag("lucky_coin_dialog") == null) {
                    val fragment: HomeBottomSheetDialogFragment =
                        if (appConfigHolder.useOmikuji) OmikujiFragment() else LuckyCoinFragment()
                    fragment.onDismissListener = DialogInterface.OnDismissListener { requestInAppReview() }
                    fragment.show(supportFragmentManager, "lucky_coin_dialog")
                }
            }
            3 -> {
                if (supportFragmentManager.findFragmentByTag("settings_dialog") == null) {
                    clickTrackingService.trackClick(ClickView.home_header_hamburger_menu_click)
                    val fragment = SettingsFragment()
                    fragment.onDismissListener = DialogInterface.OnDismissListener { requestInAppReview() }
                    fragment.show(supportFragmentManager, "settings_dialog")
                    // Opening settings stores the latest announcement time and clears the
                    // hamburger badge.
                    AnnouncementPref.putPreference("updateTimestamp", AnnouncementHelper.getInstance().lastUpdateTime)
                    userViewModel.hamburgerMenuBadgeState.value = false
                }
            }
            4 -> {
                clickTrackingService.trackClick(ClickView.footer_flyer_click)
                // The flyer tab opens through flyerLauncher, so an OK result shows the flyer
                // interstitial.
                val flyerIntent = FlyerTabActivity.getIntent(this, appConfigHolder.remoteConfig.flyerTabConfig.url)
                flyerLauncher.launch(flyerIntent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun checkHomePopUps(isCreate: Boolean) {
        // Both gates must pass. On rooted devices the root handling runs instead of any pop-up.
        if (!popUpsPending && isHomeReady()) {
            Timber.d("Checking first log in pop ups by normal opening")
            if (rootChecker.isRootedDevice()) { handleRootDevice(); return }
            // Pop-ups count as done only when the helper reports showing them and the explanation
            // was seen. Otherwise popUpsPending stays false and a later call tries again.
            if (homePopUpsHelper.showHomePopUps(isCreate, loginFlowHelper.hasCompletedLogin()) && mLockPrefs.isExplainSeen()) {
                popUpsPending = true
                lastDate = DateUtils.getBeginningOfToday()
            }
        }
    }

    fun showTermsDialog() {
        // Only one terms dialog is shown at a time, checked through guestDialog.isShowing.
        if (guestDialog?.isShowing != true) {
            val builder = GuestDialog.Builder(this)
            // OK marks the terms as shown, closes the dialog and continues to the tutorial.
            builder.addButton(builder.context.getString(android.R.string.ok), GuestDialog.Builder.HighlightType.Auxiliary) { _, _ ->
                termsShownFlag.compareAndSet(false, true)
                guestDialog?.dismiss()
                maybeShowTutorial(false)
            }
            builder.setTitle(resources.getString(R.string.terms_agreement_popup_title), 2, 2)
            val termsDialog = builder.dialog
            termsDialog.setCanceledOnTouchOutside(false)
            builder.setMessage(resources.getString(R.string.terms_agreement_popup_message), 2, 24, 2)
            builder.dialog
            guestDialog = termsDialog
            // Back is consumed on both key down and up so the dialog cannot be cancelled.
            // Releasing back finishes the whole activity.
            termsDialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) finish()
                keyCode == KeyEvent.KEYCODE_BACK
            }
            guestDialog?.show()
        }
    }

    fun handleOpenAppIntent() {
        // Nothing happens without "OpenAppId". The extras are not removed, so the intent kept by
        // setIntent still carries them.
        intent.getStringExtra("OpenAppId")?.let { id ->
            val mode = intent.getIntExtra("OpenMode", 0)
            val url = intent.getStringExtra("OpenUrl")
            val title = intent.getStringExtra("OpenTitle")
            val ad = intent.getParcelableExtra<Ad>("OpenAd")
            // Push clicks are logged only when "OpenTypeOS" is set, with an empty URL in place of
            // null.
            if (intent.getBooleanExtra("OpenTypeOS", false)) analytics.logPushStats("CLICK", mode, id, url ?: "", ad)
            // Mode 2 opens the push web view, 3 views the URL externally, 4 opens the ad web view,
            // and any other mode starts nothing.
            val nextIntent = when (mode) {
                2 -> Intent(this, PushWebViewActivity::class.java).apply { putExtra("TargetUrl", url); putExtra("TargetTitle", title); putExtra("CalledFrom", "PNP"); putExtra("CalledFromPosition", id) }
                3 -> Intent("android.intent.action.VIEW", Uri.parse(url))
                4 -> WebViewHelper.newIntent(this, ad, "PNP", id, ScreenType.PUSH)
                else -> null
            }
            if (nextIntent != null) startActivity(nextIntent)
        }
    }

    fun maybeShowTutorial(splashShowingExit: Boolean) {
        // Needs the terms flag, the splash gone, and either a call from the splash exit or a point
        // user.
        if (termsShownFlag.get() && (splashShowingExit || mUserLiveMonitor.isPointUserActive()) && !splashShowing) {
            // A seen lock-screen explanation also marks tutorial step 2 as seen.
            if (!tutorialHelper.wasTutorialV2Step2Seen && mLockPrefs.isExplainSeen()) tutorialHelper.setTutorialV2Step2Seen(true)
            if (tutorialHelper.wasTutorialV2Seen && tutorialHelper.wasTutorialV2Step2Seen) {
                // With both steps seen, the pop-up gate opens and home pop-ups are checked at
                // once.
                popUpsPending = false
                checkHomePopUps(splashShowingExit)
            } else {
                val intent = Intent(this, OverlayTutorialActivity::class.java)
                // skipOverlay keeps this branch to one run per instance. Rooted devices mark both
                // steps seen and get root handling instead of the tutorial.
                if (!skipOverlay) {
                    skipOverlay = true
                    if (rootChecker.isRootedDevice()) {
                        tutorialHelper.setTutorialV2Seen(true)
                        tutorialHelper.setTutorialV2Step2Seen(true)
                        handleRootDevice()
                    } else {
                        tutorialLauncher.launch(intent)
                    }
                }
            }
        }
    }

    fun handleRootDevice() {
        // Acts on rooted devices for guests, or for point users who finished both tutorial steps
        // and the home pop-ups. It switches to guest in a coroutine and shows the rooted-device
        // info.
        if (rootChecker.isRootedDevice() &&
            (
                !mUserLiveMonitor.isPointUserActive() ||
                    tutorialHelper.wasTutorialV2Seen && tutorialHelper.wasTutorialV2Step2Seen && HomePopUpsHelper.hasHomePopupFinished(
                        this
                    )
                )
        ) { lifecycleScope.launch { rootChecker.switchToGuest() }; RootChecker.showRootedInfo(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes onStart and onResume read the new extras.
        setIntent(intent)
        if (mUserLiveMonitor.isPointUserActive()) handleOpenAppIntent()
    }

    fun requestInAppReview() {
        // The review prompt needs home ready, the popup not seen before and the play-review flag
        // set.
        if (isHomeReady()) with(inAppReviewHelper) { if (!appPref.reviewPopupSeen && appPref.playReview) requestUserReview(this@MainActivity) }
    }

    fun showGeoReminderPopUp() {
        // Returns at once when fine location is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        val helper = homePopUpsHelper
        if (helper.canShow(HomePopUpsHelper.PopUp.GEO) && appConfigHolder.remoteConfig.geoReminderStatus) {
            val remoteConfig = appConfigHolder.remoteConfig
            val geoReminderTitle = remoteConfig.geoReminderTitle
            val geoReminderSubTitle = remoteConfig.geoReminderSubTitle
            val currentTimeMillis = System.currentTimeMillis()
            val pref = helper.appPrefRef.get() ?: return
            // A missing "GeoReminderNext" reads as 0, so the first eligible call shows the
            // reminder right away.
            val nextReminder = pref.prefs.getLong("GeoReminderNext", 0L)
            val activity = helper.activityRef.get()
            // The reminder shows only when the helper still holds the activity and the current
            // time is past the stored next time.
            if (activity != null && currentTimeMillis > nextReminder) {
                val builder = GuestDialog.Builder(activity)
                builder.addButton(builder.context.getString(android.R.string.ok), GuestDialog.Builder.HighlightType.Auxiliary) { _, _ -> }
                builder.setTitle(geoReminderTitle, 4, 4)
                builder.dialog.setCanceledOnTouchOutside(false)
                builder.setMessage(geoReminderSubTitle, 4, 16, 4)
                val imageView = builder.bannerView
                imageView.visibility = View.VISIBLE
                Picasso.get().load(R.drawable.ic_img_splash_coupons).into(imageView)
                val dialog = builder.dialog
                dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                dialog.setOnDismissListener {
                    ActivityCompat.requestPermissions(activity, locationPermissions, 7)
                }
                // The next time is stored as soon as the dialog is shown, whatever the user does
                // with it.
                dialog.show()
                val calendar = Calendar.getInstance()
                calendar.time = Date(currentTimeMillis)
                // Example: shown at 10:30 with a 3-day interval and hour 9 gives 09:00:00 three
                // days later. Milliseconds are not reset, so the current second's fraction carries
                // over.
                calendar.add(Calendar.DATE, remoteConfig.geoReminderIntervalD.toInt())
                calendar.set(Calendar.HOUR_OF_DAY, remoteConfig.geoReminderIntervalH.toInt())
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                Timber.i("geoloactionPopupReminder: Now - $currentTimeMillis")
                Timber.i("geoloactionPopupReminder: Next - ${calendar.timeInMillis}")
                pref.setNextGeoReminderTime(calendar.timeInMillis)
            }
        }
    }

    fun startRewardSDK() {
        // Starts only with validated internet, a point user and the SDK currently OFFLINE.
        if (isInternetValidated() && mUserLiveMonitor.isPointUserActive()) {
            if (RakutenReward.status == RakutenRewardSDKStatus.OFFLINE) {
                Timber.tag("RewardSDK")
                Timber.d("Starting Reward SDK")
                lifecycleScope.launch {
                    val manager = rewardManager
                    // Init and token type run only when missions are enabled. setAccessToken runs
                    // in both cases.
                    if (manager.missionConfig.isEnabled) {
                        RakutenReward.init(manager.missionConfig.appKey)
                        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
                    } else {
                        Timber.d("Mission feature is disabled in remote config")
                    }
                    rewardManager.setAccessToken()
                }
            }
        }
    }

    fun startLockScreenService() {
        // Guests start nothing. Point users first go through stopLockScreenService, then any
        // still-running service ends the call unchanged.
        if (mUserLiveMonitor.isPointUserActive()) {
            stopLockScreenService()
            val app = SlideApp.INSTANCE as SlideApp
            if (app.isServiceRunning(LockScreenForegroundService::class.java) || app.isServiceRunning(StartLockScreenService::class.java)) {
                Timber.i("Lockscreen Service is already running no change")
                return
            }
            // The service starts only when the lock screen is enabled, as a foreground service on
            // API 26 and above.
            if (mLockPrefs.isLockscreenActive()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Timber.i("Started Lockscreen Foreground Service")
                    LockScreenForegroundService.startForegroundService(mContext)
                } else {
                    Timber.i("Started Lockscreen Service")
                    startService(Intent(mContext, StartLockScreenService::class.java))
                }
            }
        }
    }

    fun stopLockScreenService() {
        val app = SlideApp.INSTANCE as SlideApp
        // Returns when neither service is running.
        if (!app.isServiceRunning(LockScreenForegroundService::class.java) && !app.isServiceRunning(StartLockScreenService::class.java)) {
            Timber.i("Lockscreen Service isnt running")
            return
        }
        // On API 26 and above only the foreground service helper is used. Older versions stop the
        // plain service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.i("stop lockscreen foregound service")
            LockScreenForegroundService.stopService(this)
            return
        }
        Timber.i("stop lockscreen service")
        stopService(Intent(this, StartLockScreenService::class.java))
    }

    /** True while the signed-in account has no PIN code yet; HomeFragment then keeps the cached daily ads. */
    var isNoPinCode = false

    /** The home screen shows a white navigation bar; other screens over it ask for the dark one. */
    fun setNavigationBarColor(isHome: Boolean) {
        window.navigationBarColor = getColor(if (isHome) R.color.white else R.color.black)
    }

    /** Asks the app's home-screen widgets, if any are placed, to redraw the point status. */
    fun checkStatusWidgetUpdate() {
        // Returns when no widget manager is obtained.
        val widgets = android.appwidget.AppWidgetManager.getInstance(this) ?: return
        // Only providers from this app's own package are considered. Those with no placed widgets
        // are skipped.
        widgets.installedProviders.filter { it.provider.packageName == packageName }.forEach { info ->
            val ids = widgets.getAppWidgetIds(info.provider)
            // The update broadcast names the provider explicitly and carries all of that
            // provider's placed widget IDs.
            if (ids.isNotEmpty()) sendBroadcast(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(info.provider).putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }
}
