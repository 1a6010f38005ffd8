/*
 * Sets up the application process: it publishes itself through companion statics, copies injected
 * build-variant flags into API config, picks the Adjust environment by checking signing
 * certificates, and starts ads, location tracking, a fresh Volley queue and background
 * initialisation. Order matters in onCreate: the statics are assigned before super.onCreate,
 * injected fields are read only after it, and sharedPrefs and tutorialHelper must exist before
 * runVersionMigrations touches them. Version migrations compare a stored int with a hard-coded
 * current version and run once per change. The currentActivity setter logs activity transitions,
 * and WorkManager gets a configuration carrying the Hilt worker factory.
 */
package jp.co.valvilio.slide

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Process
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.android.volley.RequestQueue
import com.android.volley.VolleyLog
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.MobileAds
import com.valvilio.android.ads.runa.Runa
import dagger.Lazy
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import javax.security.auth.x500.X500Principal
import jp.co.valvilio.api.Config
import jp.co.valvilio.api.ichiba.IchibaConfig
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.LocationInfo
import jp.co.valvilio.slide.common.tracking.LocationTracking
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.common.util.TooltipManager
import jp.co.valvilio.slide.common.util.VectorDrawableHelper
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.domain.GoogleAdIdManager
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref
import jp.co.valvilio.slide.geo.LocationHelper
import jp.co.valvilio.slide.service.rewardsdk.RakutenRewardHelper
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class SlideApp : Hilt_SlideApp(), Configuration.Provider {

    /**
     * Passed to Timber.tag before most log calls in this class so those lines share one tag.
     */
    private val logTag = SlideApp::class.java.simpleName
    /**
     * Assigned in setupLocation, which also publishes the same object through the companion
     * locationManager.
     */
    private lateinit var locationTracking: LocationTracking

    @Inject
    lateinit var mMockService: MockService

    /**
     * Subject of the certificate the Android SDK generates for debug signing; onCreate compares
     * every signing certificate against it.
     */
    private val debugCertPrincipal = X500Principal("CN=Android Debug,O=Android,C=US")
    /**
     * Fixed at true, and it is what VolleyLog.DEBUG is set from in onCreate.
     */
    private val isDebugBuild = true
    var fromFragmentEmbeddedActivity: Boolean = false

    /**
     * Filled by Hilt during super.onCreate, so reading it before that call would see the default
     * false; onCreate copies it into Config.useStagingServer.
     */
    @JvmField
    @Inject
    @Named("staging")
    var isStaging: Boolean = false

    /**
     * Copied into Config.loggingEnabled once injection has run.
     */
    @JvmField
    @Inject
    @Named("preProd")
    var isPreProd: Boolean = false

    @JvmField
    @Inject
    @Named("test")
    var isTest: Boolean = false

    @JvmField
    @Inject
    @Named("allCloud")
    var isAllCloud: Boolean = false

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var rootChecker: RootChecker

    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var loginStatusUseCase: CheckLoginStatusUseCase

    @Inject
    lateinit var googleAdIdManager: GoogleAdIdManager

    @Inject
    lateinit var screenSdk: ScreenSdk

    /**
     * Wrapped in Lazy so the repository is only built when the startup coroutine calls get(),
     * which happens only when the Announcements edge-to-edge flag is true.
     */
    @Inject
    lateinit var announcementRepository: Lazy<AnnouncementRepository>

    @Inject
    lateinit var deeplinkRepository: DeeplinkRepository

    var currentKey: String = ""
        set(id) {
            field = id
        }
    /**
     * Default shared preferences, assigned after super.onCreate; runVersionMigrations reads it, so
     * calling that method before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var tutorialHelper: TutorialHelper
    /**
     * Holds the version int that migrations last ran for; a missing value reads as 0, which
     * runVersionMigrations treats as a fresh install.
     */
    private val lastAppVersionKey = "LAST_APP_VERSION"
    /**
     * One-time flag that is kept separate from the version number, so the fuelcid reset happens
     * once no matter how many upgrades follow.
     */
    private val resetFuelcidCookieKey: String = "RESET_FEULCID_COOKIE"

    /**
     * Statics are set at the very start of onCreate, before super.onCreate, so code running during
     * injection can already read them; reading them before onCreate throws.
     */
    companion object {
        /**
         * Refers to the same LocationTracking object as the private locationTracking field once
         * setupLocation has run.
         */
        lateinit var locationManager: LocationTracking
        lateinit var INSTANCE: SlideApp

        /** The same application as INSTANCE, under the names the Java callers read (static fields). */
        lateinit var instance: SlideApp
        lateinit var appContext: Context
        lateinit var context: Context
    }

    /**
     * Scans the running services linearly and matches on fully qualified class name; on newer
     * Android versions the platform limits this list to the caller's own services.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Example: the stored value is 151, the current value is 199 and the device runs SDK 31, so
     * the branch runs, the user counts as existing, all cookies are cleared, and 199 is then saved
     * so the next launch skips everything.
     */
    fun runVersionMigrations() {
        // Hard-coded; it must change for any of the migration steps below to run again.
        val currentAppVersion = 199
        val lastAppVersion = sharedPrefs.getInt(lastAppVersionKey, 0)

        if (currentAppVersion != lastAppVersion) {

            val appPref = AppPref(this)
            appPref.setCacheStatus(false)

            // Set End Date as Default
            val term = Calendar.getInstance()
            // The indexed assignment calls Calendar.set with year, month, day, hour, minute and
            // seconds set to 0; milliseconds keep the value taken from getInstance.
            term[2023, Calendar.MAY, 30, 0, 0] = 0
            appPref.setTermDateTime(term)

            // 0 means no version was ever stored, that is, a first launch or cleared app data.
            if (lastAppVersion == 0) {
                appPref.setFirstOpenTime(Calendar.getInstance())

                // When the pre-install status is already true, this records a device name and
                // writes the status back as true.
                if (appPref.preInstallStatus) {
                    appPref.setPreInstallDeviceName("Rmobile_Conan")
                    appPref.setPreInstallStatus(true)
                }
            } else {
                // existing users skip the tutorial
                if (!UserPref(this).isNewUser) {
                    // Besides disabling the tutorials, this writes true under the search-tab
                    // pop-up key so that pop-up counts as already shown.
                    appPref.setTutorialDisable()
                    tutorialHelper.setTutorialV2Seen(true)
                    appPref.setExistingUserFlag()
                    appPref.setAppUpdateFlag()
                    sharedPrefs.edit().putBoolean(HomePopUpsHelper.PopUp.SEARCH_TAB.key, true).apply()
                }

                // Expire the SPS_UT cookie
                val cookiesManager = CookieManager.getInstance()
                cookiesManager.setCookie(
                    "screen.shop.example",
                    "SPS_UT=''; domain=.shop.example; max-age=0"
                )
                // flush writes the cookie change to persistent storage so it survives the process
                // being killed.
                cookiesManager.flush()

                if (appPref.preInstallStatus) {
                    appPref.setPreInstallStatus(true)
                }
            }

            // Despite its name, this holds the SDK level, not a date.
            val today = (Build.VERSION.SDK_INT)
            // Example: a stored 129 or 130 clears all cookies on any SDK; a stored 151 or 152 does
            // so only on SDK 31 and above; a stored 199 never does.
            if ((lastAppVersion in 129..130) || ((lastAppVersion in 151..152) && (today >= 31))) {
                Timber.d("Remove Cookies")
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            }

            // Nested inside the version-change branch, so this flag is checked only on a launch
            // where the version differs.
            if (!sharedPrefs.getBoolean(resetFuelcidCookieKey, false)) {
                Timber.d("Reset fuelcid cookie")
                CookieManager.getInstance()
                    .setCookie("screen.shop.example", "fuelcid=''")
                CookieManager.getInstance().flush()
                sharedPrefs.edit().putBoolean(resetFuelcidCookieKey, true).apply()
            }

            // save current version inside pref
            sharedPrefs.edit().putInt(lastAppVersionKey, currentAppVersion).apply()

            // Cancels all WorkManager work and prunes finished records, so work enqueued under the
            // previous version does not carry over.
            WorkManager.getInstance(this).run {
                cancelAllWork()
                pruneWork()
            }
        }
    }

    /**
     * Creates a new LocationTracking with the fine and coarse permission states read from
     * PackageManager, gives it a new LocationInfo, and publishes it to the companion; each granted
     * permission triggers LocationInfo.setLocation(null).
     */
    private fun setupLocation() {
        locationTracking = LocationTracking()

        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        locationTracking.setPermissionFineLocation(
            packageManager.checkPermission(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                packageName
            )
        )

        locationTracking.setPermissionCoarseLocation(
            packageManager.checkPermission(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                packageName
            )
        )

        locationTracking.locationInfo = LocationInfo()

        if (locationTracking.getPermissionFineLocation() == PackageManager.PERMISSION_GRANTED) {
            LocationInfo.setLocation(null)
        }

        if (locationTracking.getPermissionCoarseLocation() == PackageManager.PERMISSION_GRANTED) {
            LocationInfo.setLocation(null)
        }

        // From here on, other classes can reach this tracker through SlideApp.locationManager.
        locationManager = locationTracking

        if (locationManager.getPermissionFineLocation() == PackageManager.PERMISSION_GRANTED) {
            LocationInfo.setLocation(null)
        }

        if (locationManager.getPermissionCoarseLocation() == PackageManager.PERMISSION_GRANTED) {
            LocationInfo.setLocation(null)
        }
    }

    override fun onCreate() {
        // Assigned before super.onCreate so the statics are usable during Hilt injection.
        INSTANCE = this
        instance = this
        appContext = this
        context = this

        // Enabled before anything inflates resources so vector drawables resolve through
        // AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The Hilt base class injects the @Inject fields here; isStaging, isPreProd and the other
        // injected members are read only after this.
        super.onCreate()
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Built on the same preferences; it has to exist before runVersionMigrations calls
        // setTutorialV2Seen.
        tutorialHelper = TutorialHelper(sharedPrefs)

        IchibaConfig.applicationId = "YOUR_APP_ID"
        Config.useStagingServer = (isStaging)
        Config.loggingEnabled = (isPreProd)

        // Starts false, becomes true once the signatures array is non-null, and drops back to
        // false if any certificate matches debugCertPrincipal; both caught exceptions set it to
        // true, so sandbox is chosen only on a positive debug match.
        var isReleaseApk = false
        try {
            // Check if this is a release APK: no signature may use the debug certificate
            val packageInfo = packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures
            if (signatures != null) {
                isReleaseApk = true
                val certFactory = CertificateFactory.getInstance("X.509")
                for (signature in signatures) {
                    // Each signature's bytes are parsed as an X.509 certificate so its subject
                    // principal can be compared.
                    val inputStream: InputStream = ByteArrayInputStream(signature.toByteArray())
                    val certificate = certFactory.generateCertificate(
                        inputStream
                    ) as X509Certificate
                    Timber.tag(logTag)
                    Timber.i("Certificate: %s", certificate.subjectX500Principal)
                    if (certificate.subjectX500Principal == debugCertPrincipal) {
                        isReleaseApk = false
                        break
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.tag(logTag)
            Timber.e("NameNotFoundException")
            isReleaseApk = true
        } catch (e: CertificateException) {
            Timber.tag(logTag)
            Timber.e("CertificateException")
            isReleaseApk = true
        }

        // A release result selects ENVIRONMENT_PRODUCTION and a debug result selects
        // ENVIRONMENT_SANDBOX; the token is the same in both.
        val adjustConfig: AdjustConfig
        if (isReleaseApk) {
            Timber.tag(logTag)
            Timber.i("Release build - AdjustConfig ENVIRONMENT_PRODUCTION")
            adjustConfig = AdjustConfig(
                this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION
            )
        } else {
            Timber.tag(logTag)
            Timber.i("Debug build - AdjustConfig ENVIRONMENT_SANDBOX")
            adjustConfig = AdjustConfig(
                this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_SANDBOX
            )
        }

        adjustConfig.setLogLevel(LogLevel.VERBOSE)

        // The deferred deep link is cleaned with Utils.cleanDeepLink and stored in
        // deeplinkRepository for later screens to read.
        adjustConfig.setOnDeferredDeeplinkResponseListener(
            OnDeferredDeeplinkResponseListener { deeplink ->
                Timber.tag("onDeeplinkResponse")
                Timber.i("Adjust Deferred Deeplink: %s", deeplink)

                val destinationDeepLink = Utils.cleanDeepLink(deeplink)
                deeplinkRepository.setAdjustDeeplinkUri(destinationDeepLink)

                true /* true lets the Adjust SDK open the deep link itself */
            }
        )
        // The SDK starts only after the environment, log level and listener are all set on the
        // config.
        Adjust.initSdk(adjustConfig)

        // The completion callback is empty, so nothing here waits for ad initialisation.
        MobileAds.initialize(this) { }
        VolleyLog.DEBUG = isDebugBuild

        // Init location tracking
        setupLocation()

        // Cancel every request still queued by the previous helper
        val helper = AnnouncementHelper.instance
        // Cancels every request in the existing helper's queue, since the filter returns true for
        // each one, before the helper is replaced.
        if (helper != null) {
            val requestQueue: RequestQueue = helper.requestQueue
            requestQueue.cancelAll { true }
        }

        val announcementHelper = AnnouncementHelper()
        AnnouncementHelper.instance = announcementHelper
        // The new helper gets a new Volley queue bound to the application context.
        announcementHelper.requestQueue = Volley.newRequestQueue(INSTANCE)

        val activityManager: ActivityManager
        val mi = ActivityManager.MemoryInfo()
        activityManager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        // totalMem is in bytes and is only logged.
        val totalMem = mi.totalMem
        Timber.tag(logTag)
        Timber.i("total Memory: $totalMem")

        activityManager.isLowRamDevice

        VectorDrawableHelper.context = this

        TooltipManager.reset()

        // Runs after prefs, tutorialHelper and the announcement queue are ready.
        runVersionMigrations()

        // Initialize Rakuten Reward SDK
        RakutenRewardHelper.init(this)

        // Root detection
        rootChecker.check(false)

        googleAdIdManager.refreshGoogleAdId()

        // Application scoped
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }) {
            // The map value is compared with true, so a missing or null entry counts as disabled.
            if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) {
                // This child launch lets the announcement fetch run alongside the init calls
                // below; inside it, the fetch completes before the checked-list migration starts.
                launch {
                    announcementRepository.get().fetchRelevantAnnouncements()
                    announcementRepository.get().migrateFrom(
                        AnnouncementPref.getCheckedAnnouncementList()
                    )
                }
            }
            // idSdkHelper.init runs before locationHelper.init, and both finish before the
            // login-status collection starts.
            idSdkHelper.init()
            locationHelper.init()
            // collectLatest suspends for as long as the flow stays active; each false emission
            // fetches reward info, and a new emission cancels a fetch still running.
            idSdkHelper.loginStatus.collectLatest {
                if (!it) {
                    userRepository.fetchRewardInfo()
                }
            }
        }

        // Runa init
        CoroutineScope(Dispatchers.IO).launch {
            Runa.init(this@SlideApp)
        }

    }

    /**
     * A non-null value is always stored and its transition logged, while null clears the field
     * only when this process is not in the foreground; if the process check throws,
     * isAppInBackground stays true and the field is cleared.
     */
    var currentActivity: Activity? = null
        set(nextCurrentActivity) {
            var isAppInBackground = true
            try {
                val activityManager =
                    baseContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val runningProcesses = activityManager.runningAppProcesses
                if (runningProcesses != null) {
                    val myPid = Process.myPid()
                    for (processInfo in runningProcesses) {
                        if (processInfo.pid == myPid) {
                            isAppInBackground =
                                processInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag(logTag)
                Timber.e("e: $e")
            }

            if (nextCurrentActivity != null) {
                if (field != null) {
                    // Comparing simple names means two different classes with the same simple name
                    // are also logged as a restart.
                    if (field!!.javaClass.simpleName == nextCurrentActivity.javaClass.simpleName) {
                        // Same activity class again: it is being re-created
                        Timber.d(field!!.javaClass.simpleName + "_to_" + nextCurrentActivity.javaClass.simpleName)
                        Timber.d(nextCurrentActivity.javaClass.simpleName + "_to_isReStarting")
                    } else {
                        // Moved from one activity to another
                        Timber.d(field!!.javaClass.simpleName + "_to_" + nextCurrentActivity.javaClass.simpleName)
                    }
                } else {
                    // No previous activity
                    Timber.d("Enter_to_" + nextCurrentActivity.javaClass.simpleName)
                }
                field = nextCurrentActivity
            } else {
                if (isAppInBackground) {
                    field?.let { Timber.d(it.javaClass.simpleName + "_to_Exit") }
                    field = null
                }
            }
        }

    /**
     * The setter is private, so outside code changes it through setCurrentTrackingScreen or
     * currentTrackingScreen.
     */
    var trackingScreen: TrackingScreen = TrackingScreen.Unknown
        private set

    /** The screen recorded for tracking, as a property; assigning it goes through setCurrentTrackingScreen. */
    var currentTrackingScreen: TrackingScreen
        get() = trackingScreen
        /**
         * Renamed on the JVM because a plain property setter would have the same signature as the
         * setCurrentTrackingScreen function.
         */
        @JvmName("assignCurrentTrackingScreen")
        set(value) = setCurrentTrackingScreen(value)

    fun setCurrentTrackingScreen(trackingScreen: TrackingScreen) {
        Timber.tag(logTag)
        // Logs the old and new screen before overwriting.
        Timber.i("Setting previous screen from ${this.trackingScreen} to $trackingScreen")
        this.trackingScreen = trackingScreen
    }

    /**
     * A new configuration is built on each access, carrying the Hilt worker factory so workers get
     * constructor injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
