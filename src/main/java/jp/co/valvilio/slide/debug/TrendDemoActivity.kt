/*
 * Runs the debug home screen: it shows a timed splash, builds the view-bound layout with a Compose
 * bottom bar and an update-progress banner, and starts the auth token request along with the
 * point-user background work. Point-user state comes from UserLiveMonitor and the UserViewModel
 * observers, and it decides which tabs open, which pop-ups and dialogs appear, and whether the
 * lock-screen service and geofencing run. Home pop-ups go through one gate, homePopUpsPending,
 * which the overlay tutorial, fragment dismissals and a date rollover clear and a successful
 * pop-up run sets again. onStart re-checks maintenance and force-update, refreshes ads and handles
 * deep-link extras, and the process ON_STOP event re-arms the once-per-foreground reward and
 * ad-tracking flags.
 */
package jp.co.valvilio.slide.debug

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.MessageType
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.api.slide.model.type.UserStatus
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.sdtd.pointcard.sdk.RPCManager
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.sdtd.user.auth.AuthResponse
import jp.co.valvilio.slide.App
import jp.co.valvilio.slide.BuildConfig
import jp.co.valvilio.slide.OverlayTutorialActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AnnouncementPref
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.InAppUpdateHelper
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.account.AccountService
import jp.co.valvilio.slide.common.ads.Ad
import jp.co.valvilio.slide.common.ads.AdFilterType
import jp.co.valvilio.slide.common.async.AsyncToken
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.id.IdService
import jp.co.valvilio.slide.common.points.PointsService
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingSlide
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.util.AnnouncementHelper
import jp.co.valvilio.slide.common.util.DateUtils
import jp.co.valvilio.slide.common.util.isToday
import jp.co.valvilio.slide.database.helper.RppDataTableHelperAsyncTask
import jp.co.valvilio.slide.databinding.ActivityTrendDemoBinding
import jp.co.valvilio.slide.debug.ui.home.Nav
import jp.co.valvilio.slide.debug.ui.home.homeScreenBottomBar
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinFragment
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoryFragment
import jp.co.valvilio.slide.debug.ui.settings.SettingsFragment
import jp.co.valvilio.slide.debug.ui.settings.ThemeSettingsModel
import jp.co.valvilio.slide.geo.geofence.GeoFenceUtil
import jp.co.valvilio.slide.geo.service.GeoIntentService
import jp.co.valvilio.slide.home.DesignActivity
import jp.co.valvilio.slide.lockscreen.LockScreenForegroundService
import jp.co.valvilio.slide.lockscreen.StartLockScreenService
import jp.co.valvilio.slide.login.LoginFlowHelper
import jp.co.valvilio.slide.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.maintenance.MaintenanceActivityV2
import jp.co.valvilio.slide.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.model.UserModel
import jp.co.valvilio.slide.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.onboarding.TutorialV2Activity
import jp.co.valvilio.slide.service.content.SlideAdRepository
import jp.co.valvilio.slide.service.rewardsdk.RakutenRewardHelper
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.service.user.UserLiveMonitor
import jp.co.valvilio.slide.viewmodel.UserViewModel
import jp.co.valvilio.slide.webview.PushWebViewActivity
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.BarcodeOkClickListener
import unnamed.CancelClickListener
import unnamed.DialogKeyListener
import unnamed.DialogOkClickListener
import unnamed.FinishOnResultCallback
import unnamed.FragmentDismissListener
import unnamed.GeoDismissListener
import unnamed.GeoReminderDismissListener
import unnamed.TermsAgreeClickListener
import unnamed.TermsKeyListener
import unnamed.TokenErrorCallback
import unnamed.TokenResponseCallback

@AndroidEntryPoint
class TrendDemoActivity : Hilt_TrendDemoActivity(), FirebaseInAppMessagingClickListener, LifecycleObserver {

    companion object {
        /**
         * Class simple name, exposed for callers that need a stable tag for this screen.
         */
        val TAG: String = TrendDemoActivity::class.java.simpleName

        /**
         * Created lazily and held in the companion, so every instance of this activity shares it;
         * posted splash runnables carry the activity as their token, which lets onDestroy remove
         * only its own callbacks.
         */
        private val splashScreenHandler by lazy {
            Handler(Looper.getMainLooper())
        }

        /**
         * Delay in milliseconds before the splash runnable fires, read once from the build
         * configuration and converted to Long for postDelayed.
         */
        private val splashScreenDuration by lazy {
            BuildConfig.DEBUG_SPLASH_SCREEN_DURATION.toLong()
        }

        /**
         * Builds the launch intent for a push or deep link; the extras written here are the same
         * keys openAppFromIntent reads back. CLEAR_TOP drops any activities stacked above an
         * existing instance, and NEW_TASK lets a non-activity context start it. OpenAd is always
         * written as null, so mode 4 in openAppFromIntent receives a null ad from this builder.
         */
        @JvmStatic
        fun buildOpenIntent(context: Context, mode: Int, id: String, url: String?, title: String?, isTypeOsOpen: Boolean): Intent {
            val intent = Intent(context, TrendDemoActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("OpenMode", mode)
                putExtra("OpenAppId", id)
                putExtra("OpenUrl", url)
                putExtra("OpenTitle", title)
                putExtra("OpenAd", null as Parcelable?)
                putExtra("OpenTypeOS", isTypeOsOpen)
            }
            return intent
        }

        /**
         * Sets skip_splash, which onCreate reads to skip the kept-on-screen splash and the delayed
         * runnable.
         */
        @JvmStatic
        fun createSplashSkipIntent(context: Context): Intent {
            val intent = Intent(context, TrendDemoActivity::class.java).apply {
                putExtra("skip_splash", true)
            }
            return intent
        }

        /**
         * Same as buildOpenIntent with isTypeOsOpen false, so openAppFromIntent does not send the
         * push CLICK tracking event for these launches.
         */
        @JvmStatic
        fun createOpenIntent(context: Context, mode: Int, appId: String, url: String?, title: String?): Intent {
            return buildOpenIntent(context, mode, appId, url, title, false)
        }

        /**
         * Writes the flag that onStart reads and then resets to false, so a true value produces at
         * most one geo permission dialog, on the next start of a point user. A null preferences
         * object leaves the flag unchanged.
         */
        @JvmStatic
        fun setForceShowGeoPopUpOnNextCleanHomeStart(context: Context, value: Boolean) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context) ?: return
            preferences.edit().putBoolean("force_show_geo_popup_next_home_start", value).apply()
        }
    }

    @Inject
    lateinit var mPointsService: PointsService

    @Inject
    lateinit var mIdService: IdService

    /**
     * Handle returned by executing the IdService token request in onCreate.
     */
    var mTokenRequest: AsyncToken? = null

    @Inject
    lateinit var mMockService: MockService

    @Inject
    lateinit var mSettingService: SettingService

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var inAppUpdateHelper: InAppUpdateHelper

    /**
     * Injected from the "staging" binding; loadCookies uses it to choose between the
     * listener-based cookie path and setting cookies directly, and checkForceUpdate receives it
     * too.
     */
    @Inject
    @field:Named("staging")
    @JvmField
    var isStaging: Boolean = false

    @Inject
    lateinit var mSlideAdRepository: SlideAdRepository

    @Inject
    lateinit var mUserLiveMonitor: UserLiveMonitor

    @Inject
    lateinit var themeSettingsModel: ThemeSettingsModel

    /**
     * These four are created in onCreate before the close_app branch, because
     * startLockScreenIfNeeded, which that branch calls, reads mLockPrefs.
     */
    lateinit var mAppPref: AppPref
    lateinit var mUserPref: UserPref
    lateinit var mLockPrefs: LockScreenSettingsPref
    lateinit var mSharedPrefs: SharedPreferences

    /**
     * Auth token used by showBarcode, registerPnp and the staging cookies; onStart fills it from
     * mUserPref.userToken when it is still null and a barcode is requested.
     */
    var mToken: String? = null

    /**
     * Set true the first time the overlay tutorial is launched, so showOverlayOrPopUps starts it
     * only once; while true, onAccountStatusChanged also skips its home pop-up call.
     */
    var skipOverlay: Boolean = false
    /**
     * True from the moment the splash is held; showOverlayOrPopUps returns early while it is set.
     */
    var splashShowing = false

    private var pnpRegisterJob: Job? = null

    /**
     * Start of the day on which the last pop-up run succeeded; checkMaintenanceAndRefresh compares
     * it with today to release homePopUpsPending on a later day.
     */
    private var lastPopUpDate: Date? = null

    /**
     * Set only when the activity was started with close_app and is finishing straight away.
     */
    private var closeAppRequested: Boolean = false

    /**
     * Kept so a later account-status change can dismiss the terms dialog and
     * showTermsAgreementDialog can avoid opening a second one.
     */
    private var termsDialog: GuestDialog? = null

    private lateinit var binding: ActivityTrendDemoBinding
    lateinit var menu: Menu

    private lateinit var mContext: TrendDemoActivity

    /**
     * Ensures the navigate_barcode extra opens the barcode at most once per activity instance,
     * even if onStart runs again with the same intent.
     */
    var barcodeDone = false

    private lateinit var homePopUpsHelper: HomePopUpsHelper

    @Inject
    lateinit var mAccountService: AccountService

    @Inject
    lateinit var mTrackingService: TrackingSlide

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Jobs from the maintenance and force-update checks; onDestroy cancels any that are still
     * active.
     */
    val coroutineJobs = arrayListOf<Job>()
    /**
     * Keyed jobs, so starting a job under a key can cancel the previous one with the same key;
     * onDestroy cancels all entries that are still active.
     */
    val coroutineMap: MutableMap<String, Job> = HashMap()

    /**
     * Starts true, so no home pop-ups show until showOverlayOrPopUps, onFragmentDismissed or a new
     * day in checkMaintenanceAndRefresh clears it; showHomePopUps sets it again after a successful
     * run.
     */
    private var homePopUpsPending = true

    /**
     * Starts true and is reset to true by appInBackground, so the open-app reward is logged once
     * for each time the app comes to the foreground.
     */
    private val resumeRewardPending = AtomicBoolean(true)

    /**
     * Same pattern as resumeRewardPending, for the ad tracking send in onResume.
     */
    private val sendAdTrackingPending = AtomicBoolean(true)

    /**
     * Compose state, so writes from inAppUpdateListener recompose the install banner in
     * setupComposeUI.
     */
    private var downloading by mutableStateOf(false)

    private var downloadedProgress by mutableStateOf(0)

    /**
     * Translates Play in-app update install states into banner state. While downloading, progress
     * is a clamped percentage; once downloaded it asks the helper to complete the update; any
     * other state hides the banner and resets progress to zero.
     */
    private val inAppUpdateListener = InstallStateUpdatedListener { installState ->
        Timber.a("Install Status: ${installState.installStatus()}")
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                downloading = true
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25. With a zero total, a positive
                // count gives Infinity, whose toInt is Int.MAX_VALUE and is capped to 100, while
                // 0/0 gives NaN, whose toInt is 0.
                downloadedProgress =
                    (installState.bytesDownloaded().toFloat() / installState.totalBytesToDownload() * 100).toInt()
                        .coerceAtMost(100)
                Timber.a("Download Progress: $downloadedProgress")
            }
            InstallStatus.DOWNLOADED -> {
                downloading = false
                downloadedProgress = 100
                inAppUpdateHelper.completeUpdate(this@TrendDemoActivity)
            }
            else -> {
                downloading = false
                downloadedProgress = 0
            }
        }
    }

    /**
     * Registered while the activity is being constructed, since registerForActivityResult must be
     * called before the activity reaches STARTED; showOverlayOrPopUps launches the overlay
     * tutorial through it.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FinishOnResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher tap on a task that already has this app running would put a second copy on
        // top; finishing here brings the existing task forward instead.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            Timber.i()
            finish()
            return
        }

        // close_app asks the activity to start the lock screen if needed and finish without
        // building any UI.
        val closeApp = intent.getBooleanExtra("close_app", false)

        mContext = this
        mAppPref = AppPref(this)
        mUserPref = UserPref(this)
        mLockPrefs = LockScreenSettingsPref(this)
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)

        if (closeApp) {
            closeAppRequested = true
            startLockScreenIfNeeded()
            finish()
            return
        }

        val skipSplashScreen = intent.getBooleanExtra("skip_splash", false)
        val splashScreen = installSplashScreen()
        // The keep-on-screen condition always returns true, so nothing in this condition releases
        // the splash; the SplashScreenRunnable posted after splashScreenDuration, with this
        // activity as its token, is what runs next, and onDestroy removes it by that token.
        if (!skipSplashScreen) {
            splashShowing = true
            splashScreen.setKeepOnScreenCondition { true }
            HandlerCompat.postDelayed(splashScreenHandler, SplashScreenRunnable(1, splashScreen, this), this, splashScreenDuration)
        }

        binding = ActivityTrendDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTheme(R.style.AppTheme)

        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Phones are locked to portrait; tablets keep the default orientation.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Observers are attached before the token request and the point-user work below, so login,
        // user and account updates reach this activity from the start.
        setViewModelListeners()

        DesignActivity.applySavedTheme(themeSettingsModel)
        setupComposeUI()

        // The default of true treats a missing key as seen, so only an explicit false marks it
        // seen and opens TutorialV2Activity.
        if (!mSharedPrefs.getBoolean(TutorialV2Activity.tutorialV2WasSeenKey, true)) {
            TutorialV2Activity.setTutorialV2Seen(mSharedPrefs, true)
            startActivity(Intent(this, TutorialV2Activity::class.java))
            finish()
        }

        // The 7 passed here is the request code that onRequestPermissionsResult matches to route
        // permission results back to this helper.
        homePopUpsHelper = HomePopUpsHelper(this, 7)

        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)

        // Both listeners are attached before execute so no response can arrive without a handler;
        // the returned handle is kept in mTokenRequest.
        val tokenRequest = mIdService.token as BaseAsyncService.BaseAsyncRequest<AuthResponse>
        tokenRequest.responseListener = TokenResponseCallback(this, 3)
        tokenRequest.errorListener = TokenErrorCallback()
        mTokenRequest = tokenRequest.execute()
        applyThemeAndWindow()

        setUiFromPreviousUserPrefs()

        window.setExitTransition(null)
        FirebaseInAppMessaging.getInstance().addClickListener(this)

        // Geo data upload, geo ad cleanup, the data table task, push registration and
        // intent-driven opens run only for point users.
        if (mUserLiveMonitor.isPointUser()) {
            applicationContext.also { context ->
                Intent(context, GeoIntentService::class.java).also { intent ->
                    intent.action = "ACTION_SEND_GEO_DATA_TO_SERVER"
                    // Both enqueues use the same job id for GeoIntentService, as JobIntentService
                    // requires one consistent id per service class; the two requests differ only
                    // in their action.
                    JobIntentService.enqueueWork(context, GeoIntentService::class.java, 20210325, intent)
                }
            }

            applicationContext.also { context ->
                Intent(context, GeoIntentService::class.java).also { intent ->
                    intent.action = "ACTION_CHECK_AND_DELETE_GEO_AD_DATABASE"
                    JobIntentService.enqueueWork(context, GeoIntentService::class.java, 20210325, intent)
                }
            }

            RppDataTableHelperAsyncTask(mUserPref).execute()
            registerPnp()

            openAppFromIntent()
        }

        // Observing the process lifecycle, not this activity, makes appInBackground run when the
        // whole app leaves the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        inAppUpdateHelper.checkForUpdate(this)
        inAppUpdateHelper.registerListener(inAppUpdateListener)
    }

    override fun onDestroy() {
        // Removes only the splash runnable posted with this activity as token, leaving other uses
        // of the shared handler untouched.
        splashScreenHandler.removeCallbacksAndMessages(this)
        coroutineJobs.forEach { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        coroutineMap.forEach { entry ->
            if (entry.value.isActive) {
                entry.value.cancel()
            }
        }
        FirebaseInAppMessaging.getInstance().removeClickListener(this)

        super.onDestroy()

        // The process observer and the update listener are removed here, so neither holds this
        // finished activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        inAppUpdateHelper.unregisterListener(inAppUpdateListener)
    }

    override fun onPause() {
        window.setSharedElementExitTransition(null)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 7 is the request code given to HomePopUpsHelper; the helper is told about the result
        // either way, and geofencing is handled only when the first requested permission was
        // granted.
        if (requestCode == 7) {
            homePopUpsHelper.onPermissionsResult()
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleGeoFence()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Sends GUEST_START only when both the stored flag and the live monitor say the user is not a
     * point user and the tutorial counts as seen, where a missing key counts as seen.
     */
    private fun setUiFromPreviousUserPrefs() {
        val userPrefs = mUserPref

        if (!userPrefs.isPointUser && mSharedPrefs.getBoolean(TutorialV2Activity.tutorialV2WasSeenKey, true) &&
            !mUserLiveMonitor.isPointUser()
        ) {
            analytics.sendEvent(AnalyticsType.GUEST_START, this::class.java.simpleName, "")
        }
    }

    private fun setViewModelListeners() {
        userViewModel.loginFlowCompleted.observe(this, ::onLoginStateChanged)
        userViewModel.userModel.observe(this, ::onUserModelUpdated)
        userViewModel.slideUserAccountStatusDataModel.observe(this, ::onAccountStatusChanged)
    }

    /**
     * Stores the login result in either case; only a successful login loads cookies, leaves guest
     * API mode, refreshes ads, tries the open-app reward and shows the overlay or pop-ups.
     */
    private fun onLoginStateChanged(loggedIn: Boolean) {
        mUserPref.isPointUser = loggedIn

        if (loggedIn) {
            loadCookies()

            mUserPref.guestApiMode = false
            mSlideAdRepository.refreshAds()
            trackAppOpenReward()
            showOverlayOrPopUps(true)
        }
    }

    /**
     * Caches the member's display name and point figures in UserPref, only while the live monitor
     * reports a point user.
     */
    private fun onUserModelUpdated(userModel: UserModel) {
        val monitor = mUserLiveMonitor

        if (monitor.isPointUser()) {
            // The name is last name, a space, then first name.
            val name = userModel.ichibaMemberNameModel.lastName + " " + userModel.ichibaMemberNameModel.firstName
            mUserPref.name = name

            // Example: fixed 100, limited 20 and temporary 5 give a total of 125, while pointTemp
            // stores the limited 20 alone.
            val total = userModel.ichibaMemberPointsModel.fixedPoint +
                    userModel.ichibaMemberPointsModel.limitedPoint +
                    userModel.ichibaMemberPointsModel.temporaryPoint

            val pendingReward = userModel.ichibaMemberPointsModel.limitedPoint

            val rank = userModel.ichibaMemberPointsModel.rank

            val earned = userModel.slidePointsInfoModel.earnedPoints.toInt()

            mUserPref.pointTotal = total
            mUserPref.pointTemp = pendingReward
            mUserPref.userRank = rank
            mUserPref.pointSPS = earned
        }
    }

    /**
     * Maps the server account status to a saved SPS user state and analytics dimensions, shows or
     * dismisses the terms dialog, and reads the saved state before and after so the first move
     * away from the empty state can trigger home pop-ups.
     */
    private fun onAccountStatusChanged(accountStatus: SlideUserAccountStatusDataModel) {
        val beforeCheck = LoginFlowHelper.getUserStatusToSpsUserState(this)

        val userStatus = accountStatus.userStatus
        val extraParameter = accountStatus.accountStatus
        // A null account status counts as 0, so it takes the terms-not-accepted branches below.
        val extraParameterValue = extraParameter ?: 0

        when (userStatus) {
            UserStatus.NOT_REGISTERED -> {
                setAndSaveSpsUserState(UserStatusToSpsUserState.fromUserStatusWithDefaultExtra(UserStatus.NOT_REGISTERED))
                setDimension("USER_STATUS", "guest")
                if (mAppPref.preInstallStatus()) {
                    setDimension("PRE_INSTALL", "Preload_Partner_guest")
                }
            }
            UserStatus.SMS_VERIFY_OK -> {
                // Example: SMS_VERIFY_OK with account status 1 saves extra 1, reports "verified"
                // and closes any terms dialog; with 0 or null it saves extra 0, reports "login"
                // and asks for terms agreement.
                if (1 == extraParameterValue) {
                    setAndSaveSpsUserState(UserStatusToSpsUserState.fromUserStatus(UserStatus.SMS_VERIFY_OK, 1))
                    setDimension("USER_STATUS", "verified")
                    termsDialog?.dismiss()
                    if (mAppPref.preInstallStatus()) {
                        setDimension("PRE_INSTALL", "Preload_Partner_verified")
                    }
                } else {
                    setAndSaveSpsUserState(UserStatusToSpsUserState.fromUserStatus(UserStatus.SMS_VERIFY_OK, 0))
                    setDimension("USER_STATUS", "login")
                    if (mAppPref.preInstallStatus()) {
                        setDimension("PRE_INSTALL", "Preload_Partner_login")
                    }
                    showTermsAgreementDialog(accountStatus)
                }
            }
            UserStatus.REGISTERED -> {
                setAndSaveSpsUserState(UserStatusToSpsUserState.fromUserStatusWithDefaultExtra(UserStatus.REGISTERED))
                setDimension("USER_STATUS", "registered")
                // For REGISTERED, account status 1 closes the terms dialog and any other value
                // opens it, while the saved state always uses the default extra.
                if (extraParameterValue == 1) {
                    termsDialog?.dismiss()
                } else {
                    showTermsAgreementDialog(accountStatus)
                }
                if (mAppPref.preInstallStatus()) {
                    setDimension("PRE_INSTALL", "Preload_Partner_registered")
                }
            }
            UserStatus.BLACKLIST -> {
                setAndSaveSpsUserState(UserStatusToSpsUserState.fromUserStatusWithDefaultExtra(UserStatus.BLACKLIST))
                setDimension("USER_STATUS", "guest")
            }
            else -> {
                setAndSaveSpsUserState(UserStatusToSpsUserState.fromUserStatusWithDefaultExtra(null))
                setDimension("USER_STATUS", "guest")
            }
        }

        val afterCheck = LoginFlowHelper.getUserStatusToSpsUserState(this)

        // Pop-ups are attempted only on the first transition out of NULL_KEY, and not once the
        // overlay tutorial has been launched or if the tutorial is not yet seen.
        if (beforeCheck == UserStatusToSpsUserState.NULL_KEY && beforeCheck != afterCheck) {
            if (!skipOverlay &&
                OverlayTutorialActivity.isTutorialV2Seen(mSharedPrefs)
            ) {
                showHomePopUps(false)
            }
        }
    }

    private fun setupComposeUI() {
        // The bottom bar follows the current theme mode and the view model, and routes each tap to
        // navigateTo.
        binding.appBottomBar.setContent {
            homeScreenBottomBar(themeSettingsModel.themeMode, userViewModel) { navigateTo(it) }
        }

        binding.installState.setContent {
            // The banner is composed only while downloading is true and shows the
            // downloadedProgress percentage at the bottom centre.
            if (downloading) {
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Text(
                        text = "ダウンロード中 $downloadedProgress%",
                        modifier = Modifier
                            .background(Color(0xEEEEEEEE), RoundedCornerShape(32.dp))
                            .padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 16.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    fun showBarcode() {
        // An auth scope version below 1 gets a guest dialog whose OK button goes through
        // BarcodeOkClickListener; otherwise the barcode flow runs with mToken and a barcode_click
        // event is tracked.
        if (mUserPref.authScopeVersion < 1) {
            val builder = GuestDialog.Builder(this)
            val title = builder.context.getString(R.string.point_card_login_title)
            builder.mTitleView.text = title
            val message = builder.context.getString(R.string.point_card_login_message)
            builder.mMessageView.text = message
            builder.mMessageView.visibility = View.VISIBLE
            builder.addButton(android.R.string.ok, GuestDialog.Builder.HighlightType.Primary, BarcodeOkClickListener(this))
            builder.addButton(R.string.guest_popup_button_cancel, GuestDialog.Builder.HighlightType.Auxiliary, CancelClickListener(1))
            builder.mBanner.visibility = View.VISIBLE
            builder.mBanner.setImageResource(R.drawable.ic_point_card)
            builder.dialog.show()
        } else {
            RPCManager.a.r(this, mToken, TrendDemoActivityBarcodeListener())
            trackEvent("barcode_click")
        }
    }

    /**
     * Shows the first-login and home pop-ups only when homePopUpsPending is false, none of the
     * settings, point history or lucky coin dialogs is open, and both tutorial steps are seen.
     */
    fun showHomePopUps(requestAllPermissions: Boolean) {
        // These tags are the ones navigateTo uses when it shows the three dialogs, so pop-ups
        // never stack on an open tab dialog.
        val settingPopUpShown = supportFragmentManager.findFragmentByTag("settings_dialog") != null
        val pointHistoryPopUpShown = supportFragmentManager.findFragmentByTag("point_history_dialog") != null
        val luckyCoinPopUpShown = supportFragmentManager.findFragmentByTag("lucky_coin_dialog") != null

        if ((!homePopUpsPending &&
                        !settingPopUpShown &&
                        !pointHistoryPopUpShown &&
                        !luckyCoinPopUpShown)
        ) {
            if (OverlayTutorialActivity.isTutorialV2Seen(mSharedPrefs) &&
                OverlayTutorialActivity.isTutorialV2Step2Seen(mSharedPrefs)
            ) {
                Timber.a("Checking first log in pop ups by normal opening")
                val result = homePopUpsHelper.maybeShowPopUps(requestAllPermissions)

                // A successful run while the lock-screen explanation is unseen closes the gate
                // again and records today; checkMaintenanceAndRefresh reopens it once the stored
                // date is no longer today.
                if (result && !mLockPrefs.isExplainSeen()) {
                    homePopUpsPending = true
                    lastPopUpDate = DateUtils.getBeginningOfToday()
                }
            }
        }
    }

    /**
     * Stops whichever lock-screen service is running: the foreground service on Android O and
     * later, the plain service before that. Nothing happens if neither is running.
     */
    fun stopLockScreenService() {
        val app = App.getApp() as App
        if (app.isServiceRunning(LockScreenForegroundService::class.java) ||
            app.isServiceRunning(StartLockScreenService::class.java)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.f("stop lockscreen foregound service")
                LockScreenForegroundService.stop(this)
            } else {
                Timber.f("stop lockscreen service")
                stopService(Intent(this, StartLockScreenService::class.java))
            }
        } else {
            Timber.f("Lockscreen Service isnt running")
        }
    }

    /**
     * Runs on the process ON_STOP event, re-arming the reward and ad-tracking flags so the next
     * onResume sends them again, and sends pending ad tracking now.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        resumeRewardPending.set(true)

        sendAdTrackingPending.set(true)

        Timber.a("app is running in background")

        lifecycleScope.launch {
            mAdTrackingService.sendTracking()
        }
    }

    /**
     * Unsupported messages are tracked with an extra event before FIAM_CLICK. A message with an
     * action URL hands it to DeepLinkHandlerActivity and finishes this activity; without one, only
     * tracking happens.
     */
    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        if (inAppMessage.messageType == MessageType.UNSUPPORTED) {
            trackEvent("FIAM_UNSUPPORTED_MEDIA_CLICK")
        }

        trackEvent("FIAM_CLICK")

        val firebaseUrlString = action.actionUrl

        firebaseUrlString?.let {
            Timber.c("Firebase In App message handling for url: $it")
            val uri = Uri.parse(it)

            startActivity(DeepLinkHandlerActivity.createIntent(this, uri))
            finish()
        }
    }

    /**
     * Acts only for deep-link calls or point users, and waits while the splash is showing. Once
     * both tutorial steps count as seen it opens the pop-up gate and shows pop-ups; otherwise it
     * launches the overlay tutorial once.
     */
    fun showOverlayOrPopUps(fromDeeplinkIntent: Boolean) {
        if (fromDeeplinkIntent || mUserLiveMonitor.isPointUser()) {
            if (splashShowing) {
                return
            }

            // When the lock-screen explanation is unseen, step 2 is marked seen here, so only the
            // first tutorial step can send the user to the overlay below.
            if (!OverlayTutorialActivity.isTutorialV2Step2Seen(mSharedPrefs) && !mLockPrefs.isExplainSeen()) {
                OverlayTutorialActivity.setTutorialV2Step2Seen(mSharedPrefs, true)
            }

            if (OverlayTutorialActivity.isTutorialV2Seen(mSharedPrefs) &&
                OverlayTutorialActivity.isTutorialV2Step2Seen(mSharedPrefs)
            ) {
                homePopUpsPending = false
                showHomePopUps(fromDeeplinkIntent)
            } else {
                val pendingIntent = Intent(this@TrendDemoActivity, OverlayTutorialActivity::class.java)
                if (!skipOverlay) {
                    skipOverlay = true
                    activityResultLauncher.launch(pendingIntent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 11, any result other than RESULT_OK starts the update check again.
        when (requestCode) {
            11 -> if (resultCode != RESULT_OK) {
                inAppUpdateHelper.checkForUpdate(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes openAppFromIntent and onStart read the new intent's extras rather than
        // the first launch intent's.
        setIntent(intent)

        if (mUserLiveMonitor.isPointUser()) {
            intent?.also {
                openAppFromIntent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val closeApp = intent.getBooleanExtra("close_app", false)

        DesignActivity.applySavedTheme(themeSettingsModel)

        // close_app calls finish, but the reward and tracking steps below still run in this call.
        if (closeApp) {
            finish()
        }
        trackAppOpenReward()

        // compareAndSet lets only one resume per foreground send ad tracking, until
        // appInBackground sets the flag again.
        if (sendAdTrackingPending.compareAndSet(true, false)) {
            lifecycleScope.launch {
                sendAdTrackingIfNeeded(this@TrendDemoActivity)
            }
        }
    }

    /**
     * On each start: check maintenance and force update, reapply theme, handle point-user extras
     * and geofencing, then start or stop the lock screen from the maintenance flags.
     */
    override fun onStart() {
        super.onStart()

        checkMaintenanceAndRefresh(false)
        applyThemeAndWindow()

        if (mUserLiveMonitor.isPointUser()) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            val showGeofenceDialog = preferences?.getBoolean("force_show_geo_popup_next_home_start", false) ?: false
            if (showGeofenceDialog) {
                // The flag is cleared before the dialog is built, so it is consumed even if the
                // helper's activity reference is gone or all permissions are already granted.
                setForceShowGeoPopUpOnNextCleanHomeStart(this, false)

                val activity = homePopUpsHelper.activityRef.get()
                if (activity != null) {
                    var permissionMissing = false
                    // A single missing geo permission is enough to show the location details
                    // dialog.
                    for (permission in homePopUpsHelper.geoPermissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionMissing = true
                        }
                    }
                    if (permissionMissing) {
                        val builder = GuestDialog.Builder(activity)
                        builder.addButton(android.R.string.ok, GuestDialog.Builder.HighlightType.Auxiliary, DialogOkClickListener(1))
                        builder.setTitleText(activity.resources.getString(R.string.geo_locaton_details), 4, 4)
                        builder.dialog.setCanceledOnTouchOutside(false)
                        builder.setMessageText(activity.resources.getString(R.string.geo_locaton_details_sub), 4, 16, 4)
                        builder.setBannerImage(R.drawable.ic_img_splash_coupons)
                        builder.build()
                        val dialog = builder.dialog
                        dialog.setOnKeyListener(DialogKeyListener(3))
                        dialog.setOnDismissListener(GeoDismissListener(activity, homePopUpsHelper))
                        dialog.show()
                    }
                }
            }

            mSlideAdRepository.refreshAds()

            // The navigate extras come from the current intent; lucky coin takes precedence over
            // barcode when both are set.
            val navigateRedeem = intent.getBooleanExtra("navigate_lucky_coin", false)
            val navigateBarcode = intent.getBooleanExtra("navigate_barcode", false)

            if (mUserLiveMonitor.isPointUser()) {
                if (navigateRedeem) {
                    navigateTo(Nav.LUCKY_COIN)
                } else if (navigateBarcode) {
                    // barcodeDone is set even when neither mToken nor the stored user token
                    // exists, so a missing token does not cause a retry on the next start.
                    if (!barcodeDone) {
                        if (mToken != null) {
                            showBarcode()
                        } else {
                            val token = mUserPref.userToken
                            if (token != null) {
                                mToken = token
                                showBarcode()
                            }
                        }
                        barcodeDone = true
                    }
                }
            }

            handleGeoFence()
        }
        // In maintenance or force-update mode the lock screen is stopped; otherwise it is started
        // if the user and settings allow.
        if (mAppPref.prefs.getBoolean("maintenanceMode", false) ||
            mAppPref.prefs.getBoolean("forceUpdateMode", false)
        ) {
            stopLockScreenService()
        } else {
            startLockScreenIfNeeded()
        }
    }

    /**
     * Reads the extras written by buildOpenIntent and does nothing without OpenAppId. Mode 3 opens
     * the URL with ACTION_VIEW, mode 2 opens it in PushWebViewActivity, mode 4 builds a web view
     * intent from the ad, and any other mode, including the default 0, opens nothing.
     */
    fun openAppFromIntent() {
        val appId = intent.getStringExtra("OpenAppId")
        appId?.also {
            val mode = intent.getIntExtra("OpenMode", 0)
            val url = intent.getStringExtra("OpenUrl")
            val title = intent.getStringExtra("OpenTitle")
            val ad = intent.getParcelableExtra<Ad>("OpenAd")
            val isTypeOS = intent.getBooleanExtra("OpenTypeOS", false)
            var openIntent: Intent? = null
            // Only intents built with isTypeOsOpen true send the push CLICK tracking event.
            if (isTypeOS) {
                mTrackingService.trackPushEvent("CLICK", mode, appId, url, ad)
            }
            when (mode) {
                3 -> openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                2 -> {
                    openIntent = Intent(this, PushWebViewActivity::class.java).apply {
                        putExtra("TargetUrl", url)
                        putExtra("TargetTitle", title)
                        putExtra("CalledFrom", "PNP")
                        putExtra("CalledFromPosition", appId)
                    }
                }
                4 ->
                    openIntent = WebViewHelper.buildIntent(this, ad, "PNP", appId, ScreenType.PUSH)
            }

            if (openIntent != null) {
                startActivity(openIntent)
            }
        }
    }

    /**
     * With fakeMode false it runs the remote maintenance and force-update checks and the pop-up
     * date rollover; in either mode it applies the overlay-permission rule, refreshes the user
     * repository and reloads cookies for point users.
     */
    fun checkMaintenanceAndRefresh(fakeMode: Boolean) {

        if (!fakeMode) {
            // The callbacks get weak references so a finished activity is not held by a pending
            // check; the returned jobs go into coroutineJobs for onDestroy.
            val weak = WeakReference(this@TrendDemoActivity)
            MaintenanceActivityV2.checkMaintenance(
                mMockService,
                mAppPref,
                mSettingService,
                TrendDemoActivityMaintenanceCallback(weak),
            )
                ?.let(coroutineJobs::add)

            val weakRef = WeakReference(this@TrendDemoActivity)
            MaintenanceActivityV2.checkForceUpdate(
                mMockService,
                mAppPref,
                mSettingService,
                isStaging,
                TrendDemoActivityForceUpdateCallback(this, weakRef),
            )
                ?.let(coroutineJobs::add)
        }

        // From Android 10 on (SDK above P), without the draw-over-other-apps permission the lock
        // screen setting is turned off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(this)) {
            mLockPrefs.setLockscreen(false)
        }

        if (!fakeMode) {
            // Example: a successful pop-up run yesterday stored yesterday's start of day; that
            // date is not today, so the gate reopens before showHomePopUps below.
            lastPopUpDate?.let {
                if (!it.isToday()) {
                    homePopUpsPending = false
                }
            }

            showHomePopUps(false)
        }

        userViewModel.userRepository.refresh()
        if (mUserLiveMonitor.isPointUser()) {
            loadCookies()
        }
    }

    /**
     * Without fine location it may show a geo reminder and return; with it, geofencing starts or
     * stops according to the remote geoEnabled flag.
     */
    fun handleGeoFence() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The reminder needs the GEO pop-up to have been shown before and the remote
            // lock-screen flag to be on.
            if (homePopUpsHelper.isPopUpShown(HomePopUpsHelper.PopUp.GEO) && RemoteParametersPref.get().lockscreenEnabled) {
                val parameters = RemoteParametersPref.get()
                val title = parameters.geoReminderTitle
                val message = parameters.geoReminderMessage
                val currentTimeMillis = System.currentTimeMillis()
                val appPref = homePopUpsHelper.appPrefRef.get()
                if (appPref != null) {
                    // A missing GeoReminderNext reads as 0, so the first eligible check shows the
                    // reminder at once; after that it waits until the stored time has passed.
                    val next = appPref.prefs.getLong("GeoReminderNext", 0L)
                    val activity = homePopUpsHelper.activityRef.get()
                    if (activity != null && currentTimeMillis > next) {
                        val builder = GuestDialog.Builder(activity)
                        builder.addButton(android.R.string.ok, GuestDialog.Builder.HighlightType.Auxiliary, DialogOkClickListener(2))
                        builder.setTitleText(title, 4, 4)
                        builder.dialog.setCanceledOnTouchOutside(false)
                        builder.setMessageText(message, 4, 16, 4)
                        builder.setBannerImage(R.drawable.ic_img_splash_coupons)
                        builder.build()
                        val dialog = builder.dialog
                        dialog.setOnKeyListener(DialogKeyListener(4))
                        dialog.setOnDismissListener(GeoReminderDismissListener(activity, homePopUpsHelper))
                        dialog.show()

                        // Next reminder: the configured number of days later, at the configured hour
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(currentTimeMillis)
                        // Example: with an interval of 3 days and hour 10, a reminder shown Monday
                        // at 15:42 sets the next one to Thursday 10:00:00; milliseconds keep their
                        // current value.
                        calendar.add(Calendar.DATE, parameters.geoReminderIntervalDays.toInt())
                        calendar.set(Calendar.HOUR_OF_DAY, parameters.geoReminderHour.toInt())
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        Timber.f("geoloactionPopupReminder: Now - $currentTimeMillis")
                        Timber.f("geoloactionPopupReminder: Next - ${calendar.timeInMillis}")
                        appPref.setNextGeoReminderTime(calendar.timeInMillis)
                    }
                }
            }
            return
        }
        if (RemoteParametersPref.get().geoEnabled) {
            GeoFenceUtil.startGeofencing(applicationContext)
        } else {
            GeoFenceUtil.stopGeofencing(applicationContext)
        }
    }

    fun applyThemeAndWindow() {
        // Panda mode is on only for the theme type at ordinal 2
        mAppPref.setPandaMode(
            when (themeSettingsModel.themeMode) {
                ThemeType.values()[2] -> true
                else -> false
            },
        )

        ActivityCompat.c(this)
        ActivityCompat.h(this)
        // Enter and return transitions may overlap, and the exit transition is cleared, as in
        // onCreate.
        window.setAllowEnterTransitionOverlap(true)
        window.setAllowReturnTransitionOverlap(true)
        window.setExitTransition(null)
    }

    fun loadCookies() {
        // Outside staging the cookie job under trendDemoCookieJob is cancelled if still active
        // before a new one starts, so at most one such job runs and onDestroy can cancel it.
        if (!isStaging) {
            AnalyticsManager.a
                .a()
                ?.e(TrendDemoActivityLoadCookiesListener(this), LoadCookiesFallback)
            if (coroutineMap.containsKey("trendDemoCookieJob")) {
                if (coroutineMap["trendDemoCookieJob"]?.isActive == true) {
                    coroutineMap["trendDemoCookieJob"]?.cancel()
                }
            }
            coroutineMap["trendDemoCookieJob"] = CoroutineScope(Dispatchers.IO).launch {
                loadCookiesTask(this@TrendDemoActivity)
            }
        } else {
            // On staging the cookies are set directly: the advertising-id cookie when that id
            // exists, and the token and platform cookies only when mToken is not null.
            if (LoginManager.getInstance().a()) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                if (mAppPref.googleAdvertisingId != null) {
                    cookieManager.setCookie("screen.app.example", "SPS_DAI=${mAppPref.googleAdvertisingId}; domain=.app.example")
                }
                mToken?.also {
                    cookieManager.setCookie("screen.app.example", "SPS_UT=$it; domain=.app.example")
                    cookieManager.setCookie("screen.app.example", "SPS_PL=android; domain=.app.example")
                }
            }
        }
    }

    fun trackAppOpenReward() {
        // The point-user check runs first, so a guest leaves the flag armed and a later login in
        // the same foreground can still log the reward once.
        if (mUserLiveMonitor.isPointUser() && resumeRewardPending.compareAndSet(true, false)) {
            RakutenRewardHelper.logAction("action_open_app")
        }
    }

    /**
     * Guests are sent to the guest navigation flow for every destination except settings.
     */
    fun navigateTo(navigation: Nav) {
        if (navigation != Nav.SETTINGS && !mUserLiveMonitor.isPointUser()) {
            HomePopUpsHelper.onGuestNavigation(this)
            return
        }

        when (navigation) {
            Nav.LUCKY_COIN -> {
                clickTrackingService.trackClick(ClickView.footer_lucky_coin_click)
                // Each tab opens as a dialog fragment under a tag, only if no fragment with that
                // tag exists, so repeated taps do not stack copies; the tags are the ones
                // showHomePopUps checks.
                mAppPref.setCallDailyAdsApiNoCache(true)
                if (supportFragmentManager.findFragmentByTag("lucky_coin_dialog") == null) {
                    LuckyCoinFragment().apply {
                        setOnDismissListener(FragmentDismissListener(this@TrendDemoActivity, 0))
                    }.show(supportFragmentManager, "lucky_coin_dialog")
                }
            }
            Nav.POINT_HISTORY -> {
                clickTrackingService.trackClick(ClickView.footer_point_history_click)
                mAppPref.setCallDailyAdsApiNoCache(true)
                if (supportFragmentManager.findFragmentByTag("point_history_dialog") == null) {
                    // The favorite and history ad caches are cleared before opening, so the point
                    // history dialog loads fresh lists.
                    mSlideAdRepository.clearCache(AdFilterType.FAVORITE)
                    mSlideAdRepository.clearCache(AdFilterType.HISTORY)
                    PointHistoryFragment().apply {
                        setOnDismissListener(FragmentDismissListener(this@TrendDemoActivity, 1))
                    }.show(supportFragmentManager, "point_history_dialog")
                }
            }
            Nav.SETTINGS -> {
                if (supportFragmentManager.findFragmentByTag("settings_dialog") == null) {
                    clickTrackingService.trackClick(ClickView.home_header_hamburger_menu_click)
                    SettingsFragment().apply {
                        setOnDismissListener(FragmentDismissListener(this@TrendDemoActivity, 2))
                    }.show(supportFragmentManager, "settings_dialog")
                    // Opening settings saves the current announcement timestamp and clears the
                    // new-announcement badge state.
                    AnnouncementPref.save("updateTimestamp", AnnouncementHelper.getInstance().updateTimestamp)
                    userViewModel.hasNewAnnouncement.value = false
                }
            }
        }
    }

    /**
     * Registers for push only for point users with a token, and does not launch a new job while
     * the previous one is still active.
     */
    fun registerPnp() {
        if (!mUserLiveMonitor.isPointUser()) {
            return
        }

        mToken?.let {
            if (pnpRegisterJob == null || pnpRegisterJob?.isActive == false) {
                pnpRegisterJob = CoroutineScope(Dispatchers.IO).launch {
                    pnpRegisterTask(it)
                }
            }
        }
    }

    /**
     * Does nothing while a terms dialog is showing; the new dialog is stored in termsDialog so
     * onAccountStatusChanged can dismiss it once terms are accepted.
     */
    fun showTermsAgreementDialog(
        accountStatus: SlideUserAccountStatusDataModel,
    ) {
        if (termsDialog?.isShowing == true) {
            return
        }
        val builder = GuestDialog.Builder(this)
        builder.addButton(android.R.string.ok, GuestDialog.Builder.HighlightType.Auxiliary, TermsAgreeClickListener(this, accountStatus))
        builder.setTitleText(resources.getString(R.string.terms_agreement_popup_title), 2, 2)
        builder.dialog.setCanceledOnTouchOutside(false)
        builder.setMessageText(resources.getString(R.string.terms_agreement_popup_message), 2, 24, 2)
        builder.build()
        termsDialog = builder.dialog

        termsDialog?.setOnKeyListener(TermsKeyListener(this))

        termsDialog?.show()
    }

    /**
     * For point users, stops any running lock-screen service first and then starts it again only
     * if the lock screen is active, so turning the setting off leaves no service running.
     */
    fun startLockScreenIfNeeded() {
        if (mUserLiveMonitor.isPointUser()) {
            stopLockScreenService()

            val app = App.getApp() as App
            if (!app.isServiceRunning(LockScreenForegroundService::class.java) &&
                !app.isServiceRunning(StartLockScreenService::class.java)
            ) {
                if (mLockPrefs.isLockscreenActive()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Timber.f("Started Lockscreen Foreground Service")
                        LockScreenForegroundService.start(mContext)
                    } else {
                        Timber.f("Started Lockscreen Service")
                        val startIntent = Intent(mContext, StartLockScreenService::class.java)
                        startService(startIntent)
                    }
                }
            } else {
                Timber.f("Lockscreen Service is already running no change")
            }
        }
    }

    /**
     * Launched on the main dispatcher because it touches the pop-up gate and the fragment manager;
     * it reopens the gate and tries the home pop-ups again.
     */
    fun onFragmentDismissed() {
        CoroutineScope(Dispatchers.Main).launch {
            homePopUpsPending = false
            showHomePopUps(false)
        }
    }

    /**
     * Saves the state through LoginFlowHelper; onAccountStatusChanged reads it back from the same
     * helper to detect the first transition out of NULL_KEY.
     */
    fun setAndSaveSpsUserState(userStatusToSpsUserState: UserStatusToSpsUserState) {
        LoginFlowHelper.setUserStatusToSpsUserState(this, userStatusToSpsUserState)
    }
}
