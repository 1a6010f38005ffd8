package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/** Process-wide settings and state of the SDK. */
object AdfurikunSdk {
    /** The ad server that answers getinfo (each app id's ad networks); a placeholder host until set. */
    @JvmStatic
    var apiBaseUrl: String = "https://adfurikun-api.example"

    /** The sound of a video ad at its start, as the app chooses it (AdfurikunMovieOptions.soundStatus). */
    enum class Sound { ENABLE, DISABLE }

    /** The region whose ad weights apply (AdfurikunMovieOptions.getRegion); none: the device's language decides. */
    enum class Region { JAPAN, FOREIGN }

    /** Where the SDK keeps its downloaded and cached files. */
    class AppInfo(val cachePath: String?)

    /** The user's gender for the networks' targeting (AdfurikunMovieOptions.commonUserGender). */
    enum class Gender { MALE, FEMALE }

    private var activityRef: WeakReference<Activity>? = null

    /** The application's context, known from the first activity handed to an ad. */
    @get:JvmName("appContext")
    var appContext: Context? = null
        private set

    /** The activity the app last handed to an ad; the networks show their ads over it. */
    @JvmStatic
    var currentActivity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
            if (value != null) appContext = value.applicationContext
        }

    @JvmStatic
    val mainThreadHandler: Handler? by lazy { Handler(Looper.getMainLooper()) }

    /** Set while an ad plays, so that a second play is refused until the first one ends. */
    @JvmStatic
    var isAdPlaying = false
        private set

    @JvmStatic
    fun getAppContext(): Context? = appContext

    /** The ads registered by app id, with their mediators (the application log sender reads them). */
    @JvmField
    val mMovieMap = HashMap<String, AdfurikunMovie>()

    /** The app's cache directory, once the app's context is known. */
    @JvmStatic
    fun getAppInfo(): AppInfo? = appContext?.let { AppInfo(it.cacheDir.absolutePath) }

    /** The SDK's own preferences file (its saved settings, ids and play records). */
    @JvmStatic
    fun getFilePreferences(): SharedPreferences? = appContext?.getSharedPreferences("adfurikun_sdk", Context.MODE_PRIVATE)

    /** Starts the SDK with the app's context (an activity also becomes the current one); null changes nothing. */
    @JvmStatic
    fun init(context: Context?) {
        if (context is Activity) currentActivity = context
        else if (context != null) appContext = context.applicationContext
    }

    /** The device's connectivity service, once the app's context is known. */
    @JvmStatic
    val connectivityManager: ConnectivityManager?
        get() = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Whether the device has a network to reach the ad server through. */
    @JvmStatic
    fun isConnected(): Boolean = connectivityManager?.activeNetwork != null

    /** An app id the ad server can be asked about: one that is given. */
    @JvmStatic
    fun validateAppId(appId: String?): Boolean = !appId.isNullOrBlank()

    /** Starts the SDK for an app's activity; a null activity (a caller with no activity at hand) changes nothing. */
    @JvmStatic
    fun initLocal(activity: Activity?) {
        if (activity != null) currentActivity = activity
    }

    /** The SDK's version as it reports it to mediation platforms; the tree does not give the number. */
    @JvmStatic
    fun getVersion(): String = ""

    /** The networks' test mode; the app never turns it on, a mediation platform's test request does (AdfurikunAdMobOptions). */
    private var adNetworkTestMode = false

    @JvmStatic
    fun isAdNetworkTestMode(): Boolean = adNetworkTestMode

    @JvmStatic
    fun setAdNetworkTestMode(isTestMode: Boolean) {
        adNetworkTestMode = isTestMode
    }

    /** How much the SDK logs: NONE silences its debug and detail lines (LogUtil). */
    @JvmStatic
    var logLevel = LogLevel.VERBOSE
        private set

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    /** The settings a mediation platform hands on from its app (AdfurikunAdMobOptions), kept in AdfurikunMovieOptions. */
    @JvmStatic
    fun setAdfurikunMovieSoundState(soundState: Boolean) {
        AdfurikunMovieOptions.soundStatus = if (soundState) Sound.ENABLE else Sound.DISABLE
    }

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean?) {
        AdfurikunMovieOptions.hasUserConsent = hasUserConsent
    }

    @JvmStatic
    fun setChildDirected(isChildDirected: Boolean?) {
        AdfurikunMovieOptions.childDirected = isChildDirected
    }

    @JvmStatic
    fun setGoogleFamiliesPolicy(isGoogleFamiliesPolicy: Boolean?) {
        AdfurikunMovieOptions.googleFamiliesPolicy = isGoogleFamiliesPolicy
    }

    /** Set once the app says its user is a minor; nothing clears it. */
    @JvmStatic
    var isUserMinor = false
        private set

    @JvmStatic
    fun setUserIsMinor() {
        isUserMinor = true
    }

    @JvmStatic
    fun setAdPlaying() {
        isAdPlaying = true
    }

    @JvmStatic
    fun releaseAdPlaying() {
        isAdPlaying = false
    }
}
