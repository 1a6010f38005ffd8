/*
 * Turns location collection, geofencing and activity recognition on or off through the geo SDK,
 * based on the remote geoSdkEnabled flag and the granted location permissions. init, the process
 * lifecycle hooks and onActivityResumed all lead to checkLocationUpdates, which starts or stops
 * groups of the four callback lambdas through startGeo and stopGeo. Atomic flags shared by these
 * paths record what is already running, so a repeated check does not start a feature a second
 * time. The companion logs the last known location once, taken from the SDK first and from the
 * fused provider as a fallback. It hands the location to GeoFenceUtil only when it is newer than
 * the newest stored location entity.
 */
package jp.co.valvilio.slide.service.geo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.valvilio.geosdk.data.GeoDataLog
import com.valvilio.geosdk.initializer.GeoSdkInitializer
import com.valvilio.geosdk.initializer.LocationCollectionInitializer
import dagger.Lazy
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.ApiCappingTime
import jp.co.valvilio.slide.common.ApiModelCallback
import jp.co.valvilio.slide.common.ApiModelManager
import jp.co.valvilio.slide.common.SimpleActivityLifecycleCallbacks
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogUtil
import jp.co.valvilio.slide.geo.geofence.GeoFenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A singleton, so the atomic flags below describe one state for the whole app. It acts both as an
 * Application activity-lifecycle callback (registered by sdkInit) and as a process lifecycle
 * observer (registered only by init(true)).
 */
@Singleton
class GeoSdkHelper @Inject constructor(
    private val context: Context,
    private val appPref: AppPref,
) : SimpleActivityLifecycleCallbacks(),
    DefaultLifecycleObserver {

    /**
     * Field-injected and read inside sdkInit, so injection must finish before init runs; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var geoFenceBroadcastReceiverLazy: Lazy<GeoFenceBroadcastReceiver>

    /**
     * Flipped only by compareAndSet in sdkInit, so enabling and disabling each run once per
     * transition.
     */
    private val sdkInitialized = AtomicBoolean(false)
    /**
     * Set to true only when foreground collection actually started, so a start skipped for lack of
     * permission is retried on the next check or resume.
     */
    private val appStarted = AtomicBoolean(false)
    /**
     * Guards the geofence and background pair in checkLocationUpdates; it stays false when
     * geoFenceCallback bails out on permission or the flag.
     */
    private val geoFenceStarted = AtomicBoolean(false)
    /**
     * Set by onStop and consumed by compareAndSet in onActivityResumed, so only the first
     * MainActivity resume after a return from background triggers a recheck.
     */
    private val wentToBackground = AtomicBoolean(false)
    private val advertisingIdSet = AtomicBoolean(false)

    /**
     * The true path registers activity callbacks on the main thread, sets the member identifier
     * and runs checkLocationUpdates. The false path unregisters the callbacks. Calling
     * sdkInit(true) twice does the work once, because the second compareAndSet(false, true) fails.
     */
    private val sdkInit: suspend (Boolean) -> Unit = { enabled ->
        withContext(Dispatchers.IO) {
            if (enabled && sdkInitialized.compareAndSet(false, true)) {
                Timber.d("[GEO] init Geo SDK")
                if (context.applicationContext is Application) {
                    withContext(Dispatchers.Main) {
                        (context as Application).registerActivityLifecycleCallbacks(this@GeoSdkHelper)
                    }
                }
                // When no omni id is available the member identifier is simply not set, and
                // location checks still run.
                val omniId = idSdkHelper.getOmniId()
                omniId?.let {
                    LocationCollectionInitializer.getInstance().setMemberIdentifier(it)
                }

                // start req
                withContext(Dispatchers.IO) {
                    checkLocationUpdates()
                }
            } else if (!enabled && sdkInitialized.compareAndSet(true, false)) {
                Timber.d("[GEO] exit Geo SDK")
                if (context.applicationContext is Application) {
                    withContext(Dispatchers.Main) {
                        (context as Application).unregisterActivityLifecycleCallbacks(this@GeoSdkHelper)
                    }
                }
            }
        }
    }

    /**
     * Stopping always clears appStarted, whatever the permission state; starting sets it only
     * after collection was started.
     */
    private val foregroundLocationCallback: (Boolean) -> Unit = { start ->
        if (start) {
            if (hasFineLocationPermission(context)) {
                LocationCollectionInitializer.getInstance().startLocationCollectionForeground()
                appStarted.set(true)
            }
        } else {
            LocationCollectionInitializer.getInstance().stopLocationCollectionForeground()
            appStarted.set(false)
        }
    }

    /**
     * Checks geoSdkEnabled again itself, since the flag can change between the caller's check and
     * this start.
     */
    private val geoFenceCallback: (Boolean) -> Unit = { start ->
        if (start) {
            if (geoSdkEnabled && hasFineLocationPermission(context)) {
                // Location updates register the geofences near each fix (GeoFenceUtil).
                GeoFenceUtil.startTracking(context)
                geoFenceStarted.set(true)
            }
        } else {
            // Removes the geofences before stopping location updates, because those updates are
            // what register new geofences near each fix.
            GeoFenceUtil.removeAllGeofences(context)
            GeoFenceUtil.stopLocationUpdates(context)
            geoFenceStarted.set(false)
        }
    }

    /**
     * No flag records this one; checkLocationUpdates starts it only together with
     * geoFenceCallback, so it is gated by geoFenceStarted.
     */
    private val backgroundLocationCallback: (Boolean) -> Unit = { start ->
        if (start) {
            // ACCESS_BACKGROUND_LOCATION is only checked from API 29; below 29 fine location
            // also covers background access.
            if (hasFineLocationPermission(context) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                LocationCollectionInitializer.getInstance().startLocationCollectionBackground(
                    LocationCollectionReceiver::class.java
                )
            }
        } else {
            LocationCollectionInitializer.getInstance().stopLocationCollectionBackground(
                LocationCollectionReceiver::class.java
            )
        }
    }

    /**
     * Stopping is unconditional; starting needs the enabled flag and fine location permission, and
     * no flag tracks whether it is running.
     */
    private val activityCallback: (Boolean) -> Unit = { start ->
        if (start) {
            if (geoSdkEnabled && hasFineLocationPermission(context)) {
                LocationCollectionInitializer.getInstance().startActivityRecognition()
            }
        } else {
            LocationCollectionInitializer.getInstance().stopActivityRecognition()
        }
    }

    companion object {
        /**
         * The last value read from the remote parameters; getModelFromDb returns it. It starts as
         * false until getModelFromServer has run.
         */
        private var geoSdkEnabledCache: Boolean = false

        /**
         * Every read goes through ApiModelManager.getModel. getModelFromServer refreshes the cache
         * from AppConfigHolder and stamps lastConfigUpdate, and getModelFromDb returns the cached
         * value. ApiModelManager chooses between them using the capping time and the last update
         * time. A null result reads as false.
         */
        @JvmStatic
        val geoSdkEnabled
            get() = ApiModelManager.getModel(object : ApiModelCallback<Boolean> {
                override fun getFrequency(optionalParam: Boolean?): ApiCappingTime {
                    return ApiCappingTime(11, 1)
                }

                override fun getLastUpdateTime(optionalParam: Boolean?): Date = lastConfigUpdate

                override fun getModelFromDb(): Boolean? = geoSdkEnabledCache

                override fun getModelFromServer(): Boolean? {
                    geoSdkEnabledCache = AppConfigHolder
                        .remoteParameters.geoSdkEnabled
                    lastConfigUpdate = Calendar.getInstance().time
                    Timber.d("[GEO]update config: $geoSdkEnabledCache")
                    return geoSdkEnabledCache
                }
            }) ?: false

        /**
         * Starts at Date(0), so before the first server read the last update time reported is the
         * epoch.
         */
        private var lastConfigUpdate: Date = Date(0)

        /**
         * A single thread, so the last-known-location work from the SDK path and the fused path
         * runs one task at a time.
         */
        private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        fun hasFineLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        /**
         * Tries the SDK's last known location first. If that fails, or the fix is not newer than
         * the stored newest entity, it falls back to the fused provider. Nothing happens without
         * fine permission or while the flag is off.
         */
        fun logLastKnownLocation(context: Context) {
            if (hasFineLocationPermission(context) && geoSdkEnabled) {
                CoroutineScope(dispatcher).launch {
                    LocationCollectionInitializer
                        .getInstance()
                        .getLastKnownLocation(object : GeoSdkInitializer.LastLocationResultListener {
                            override fun onError(errorMessage: String) {
                                Timber.d("[GEO]getLastKnownLoction error: $errorMessage")
                                logLocationFromFusedLocationClient(context)
                            }

                            override fun onSuccess(geoDataLog: GeoDataLog) {
                                val geoTimestamp = geoDataLog.geoTimestamp
                                if (shouldLogLocation(context, geoTimestamp)) {
                                    Timber.d("[GEO]getLastKnownLoction: $geoDataLog")
                                    // if last location is found, log it in db
                                    val location = Location(geoDataLog.provider).apply {
                                        longitude = geoDataLog.longitude
                                        latitude = geoDataLog.latitude
                                        altitude = geoDataLog.altitude
                                        accuracy = geoDataLog.accuracy
                                        bearing = geoDataLog.bearing
                                        time = geoDataLog.geoTimestamp
                                        speed = geoDataLog.speed
                                    }
                                    saveLocationLog(context, location)
                                } else {
                                    // if no new location, then try to get from fused provider
                                    logLocationFromFusedLocationClient(context)
                                }
                            }
                        })
                }
            }
        }

        /**
         * A null last location is ignored. The freshness check and save run on the single-thread
         * dispatcher rather than in the success listener.
         */
        private fun logLocationFromFusedLocationClient(context: Context) {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                context
            )
            Timber.d("[GEO]attempt to get the last location from the fused provider")
            val locationTask = fusedLocationProviderClient.lastLocation
            locationTask.addOnSuccessListener { location: Location? ->
                location?.let {
                    CoroutineScope(dispatcher).launch {
                        if (shouldLogLocation(context, it.time)) {
                            Timber.d("[GEO]getLastKnownLoction from the fused provider: $it")
                            saveLocationLog(context, it)
                        }
                    }
                }
            }
        }

        /**
         * Compares the fix time with createdTime of the newest entity. With a newest entity at
         * 1000, fix time 1000 is dropped and 1001 is logged; with no entity at all, any fix is
         * logged.
         */
        private fun shouldLogLocation(context: Context, locationTime: Long): Boolean {
            val entity = GeoFenceLogUtil.getNewestLocationEntity(context, false)
            return if (entity != null && locationTime <= entity.createdTime) {
                Timber.d("[GEO]getLastKnownLoction: drop")
                false
            } else {
                Timber.d("[GEO][$locationTime][${entity?.createdTime}]")
                true
            }
        }

        /**
         * Passes the single location to GeoFenceUtil.onLocationResult, the same entry point that
         * LocationCollectionReceiver uses for delivered results.
         */
        private fun saveLocationLog(context: Context, location: Location) {
            Timber.d("[GEO]update location to db")

            // geofence related
            val locationResult = LocationResult.create(listOf(location))
            GeoFenceUtil.onLocationResult(context, locationResult)
        }
    }

    /**
     * Sets the id once. If the preference is still null, the flag stays false and the next resume
     * tries again.
     */
    private fun setAdvertisingIdIfNeeded() {
        if (geoSdkEnabled) {
            if (!advertisingIdSet.get()) {
                appPref.googleAdvertisingId?.let {
                    Timber.d("[GEO]set advertising id: $it")
                    LocationCollectionInitializer.getInstance().additionalLog = it
                    advertisingIdSet.set(true)
                }
            }
        }
    }

    /**
     * Runs each action in the order given, on IO, with true; stopGeo does the same with false.
     */
    private suspend fun startGeo(vararg action: suspend (Boolean) -> Unit) {
        withContext(Dispatchers.IO) {
            action.forEach { it(true) }
        }
    }

    private suspend fun stopGeo(vararg action: suspend (Boolean) -> Unit) {
        withContext(Dispatchers.IO) {
            action.forEach { it(false) }
        }
    }

    /**
     * Stops foreground collection, geofencing and activity recognition, but not background
     * collection. cancelAllWork then cancels every WorkManager job of the app, not only geo work.
     */
    private suspend fun stopAllLocationUpdate() =
        withContext(Dispatchers.IO) {
            stopGeo(
                foregroundLocationCallback,
                geoFenceCallback,
                activityCallback
            )
            WorkManagerImpl.getInstance(context).cancelAllWork()
        }

    /**
     * When enabled, it starts foreground collection and activity recognition unless appStarted,
     * then the geofence and background pair if permissions allow and it is not already running.
     * When disabled, it stops whatever the flags show as running and ends with sdkInit(false),
     * which clears sdkInitialized and unregisters the activity callbacks.
     */
    private suspend fun checkLocationUpdates() {
        if (geoSdkEnabled) {
            if (hasFineLocationPermission(context) && !appStarted.get()) {
                startGeo(foregroundLocationCallback, activityCallback)
            }
        } else {
            if (appStarted.get()) {
                stopGeo(foregroundLocationCallback, activityCallback)
            }
            if (geoFenceStarted.get()) {
                stopGeo(geoFenceCallback, backgroundLocationCallback)
            }
            stopGeo(sdkInit)
            return
        }

        // check if geo fence and background access is required
        val checkResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            PackageManager.PERMISSION_GRANTED
        }
        if (hasFineLocationPermission(context) &&
            checkResult == PackageManager.PERMISSION_GRANTED &&
            !geoFenceStarted.get()
        ) {
            startGeo(geoFenceCallback, backgroundLocationCallback)
        }
    }

    /**
     * The inBackground path adds the process observer, clears any running collection and sets the
     * advertising id. Either path then starts sdkInit when the flag is on, and sdkInit does
     * nothing if the SDK is already initialized.
     */
    suspend fun init(inBackground: Boolean) {
        withContext(Dispatchers.IO) {
            if (inBackground) {
                withContext(Dispatchers.Main) {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(this@GeoSdkHelper)
                }
                stopAllLocationUpdate()
                setAdvertisingIdIfNeeded()
            }
            if (geoSdkEnabled) {
                startGeo(sdkInit)
            }
        }
    }

    /**
     * Coming to the foreground reruns init(false), which can initialize the SDK if the flag turned
     * on while the app was away.
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("[GEO]appInForeground")
        owner.lifecycleScope.launch {
            init(false)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        setAdvertisingIdIfNeeded()
        // Rechecks only for MainActivity, and only when foreground collection is not running or
        // the app has just come back from background.
        if (activity is MainActivity &&
            (
                !appStarted.get() ||
                    wentToBackground.compareAndSet(true, false)
                )
        ) {
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    checkLocationUpdates()
                }
            }
        }
        // log last known location
        logLastKnownLocation(context)
    }

    /**
     * Only marks the transition; collection keeps running, and the next MainActivity resume
     * performs the check.
     */
    override fun onStop(owner: LifecycleOwner) {
        Timber.d("[GEO]appInBackground")
        wentToBackground.set(true)
    }
}

/**
 * The app's receiver for background location collection (GeoSdkHelper hands it to the geo SDK):
 * each delivered location result goes to the geofence logic, as the last-known-location path does.
 */
class LocationCollectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Intents that carry no LocationResult yield null and are ignored.
        LocationResult.extractResult(intent)?.let { GeoFenceUtil.onLocationResult(context, it) }
    }
}
