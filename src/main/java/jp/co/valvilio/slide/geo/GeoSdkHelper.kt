/*
 * Runs a third-party location-collection SDK and a geofence broadcast receiver in step with the
 * app's lifecycle, and keeps the newest location fix in GeoDataCache. As a lifecycle observer,
 * onStart calls init(true), which passes true to a fixed list of suspend (Boolean) actions;
 * init(false) passes false to a similar list. AtomicBoolean flags shared by these actions, the SDK
 * callbacks and the resume handler make repeated start or stop calls do nothing. The SDK's start
 * and stop callbacks flip geoSdkStarted and then resume collection or tear it down. On every
 * activity resume, the SDK's last known location is read and cached only when it is newer than the
 * cached fix; otherwise the fused provider's last location is only logged.
 */
package jp.co.valvilio.slide.geo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationServices
import com.valvilio.geosdk.data.GeoDataLog
import com.valvilio.geosdk.initializer.GeoSdkInitializer
import com.valvilio.geosdk.initializer.LocationCollectionCallbacks
import com.valvilio.geosdk.initializer.LocationCollectionInitializer
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.BuildConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.SimpleActivityLifecycleCallbacks
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import jp.co.valvilio.slide.service.geo.GeoFenceBroadcastReceiver
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Receives activity resumes as activity lifecycle callbacks and start/stop as a lifecycle
 * observer. Its state lives in atomic flags because callers run on the main thread, on IO and on a
 * private single-thread dispatcher.
 */
@Singleton
class GeoSdkHelper @Inject constructor(
    internal val context: Context,
    private val appPref: AppPref,
    private val appConfigHolder: AppConfigHolder,
    private val geoDataCache: GeoDataCache,
) : SimpleActivityLifecycleCallbacks(),
    DefaultLifecycleObserver {
    companion object {

        /**
         * Only a fine-location grant counts, so with coarse location alone every gated path here
         * stays off.
         */
        fun Context.hasLocationPermission(): Boolean {
            return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * A fix is new only when it is strictly later than the cached one. If the cache holds 5000
         * and the argument is 5000, the result is false; with 5001 it is true. An Invalid or empty
         * cache always gives true.
         */
        suspend fun GeoSdkHelper.isNewLocation(timeStamp: Long): Boolean {
            when (val lastKnownLocation = geoDataCache.getGeoData()) {
                is GeoDataModel.GeoData -> {
                    if (lastKnownLocation.timestamp >= timeStamp) {
                        Timber.d("[GEO]getLastKnownLocation: drop")
                        return false
                    } else {
                        Timber.d(
                            "[GEO][$timeStamp][${lastKnownLocation.timestamp}]"
                        )
                    }
                }
                else -> Timber.d("[GEO][$timeStamp][null]")
            }
            return true
        }

        /**
         * A real fix is always saved. An Invalid reading replaces a cached real fix only once that
         * fix is older than the remote maximum age.
         */
        suspend fun GeoSdkHelper.cacheLatestGeoData(newestGeoData: GeoDataModel) {
            Timber.d("[GEO]update location to cache")
            when (val cacheGeoData = geoDataCache.getGeoData()) {
                is GeoDataModel.GeoData -> {
                    when (newestGeoData) {
                        is GeoDataModel.GeoData -> {
                            Timber.d("[GEO]update location to cache with data = $newestGeoData")
                            geoDataCache.saveGeoData(newestGeoData)
                        }
                        is GeoDataModel.Invalid -> {
                            val cacheTimeStampInMs = cacheGeoData.timestamp
                            val currentTimeInMs = System.currentTimeMillis()
                            // The config value is multiplied by 1000 so it can be compared with
                            // millisecond timestamps. With 300 the limit is 300000 ms: a fix
                            // cached 200 s ago is kept, and one cached 400 s ago is replaced by
                            // Invalid.
                            val cacheExpirationTime =
                                appConfigHolder.remoteConfig.trackingNewestLocationMaxTime * 1000
                            // The comparison is strict, so a cache whose age equals the limit
                            // exactly is invalidated.
                            if (currentTimeInMs - cacheTimeStampInMs < cacheExpirationTime) {
                                Timber.d("[GEO]Invalid GeoData - skipping update due to valid cache")
                            } else {
                                Timber.d("[GEO]Invalid GeoData - invalidating cache due to expired cache")
                                geoDataCache.saveGeoData(GeoDataModel.Invalid)
                            }
                        }
                    }
                }
                is GeoDataModel.Invalid, null -> {
                    // An Invalid (or empty) cache is replaced only by a real fix. A second Invalid changes
                    // nothing.
                    when (newestGeoData) {
                        is GeoDataModel.GeoData -> {
                            Timber.d("[GEO]update location to cache with data = $newestGeoData")
                            geoDataCache.saveGeoData(newestGeoData)
                        }
                        is GeoDataModel.Invalid -> {
                            // skip
                        }
                    }
                }
            }
        }

        /**
         * Runs the functions one after another in array order on IO. An exception in one of them
         * skips the rest.
         */
        suspend fun GeoSdkHelper.stopGeoFunctions(functions: Array<suspend (Boolean) -> Unit>) {
            withContext(Dispatchers.IO) {
                for (function in functions) {
                    function.invoke(false)
                }
            }
        }

        suspend fun GeoSdkHelper.startGeoFunctions(functions: Array<suspend (Boolean) -> Unit>) {
            withContext(Dispatchers.IO) {
                for (function in functions) {
                    function.invoke(true)
                }
            }
        }
    }

    /**
     * Field-injected. geofenceReceiverAction reads it, so injection must finish before init runs.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    /**
     * All of updateLastKnownLocation's work runs on this one thread, so the cache reads and writes
     * of overlapping refreshes happen one at a time.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @Inject
    lateinit var geoFenceBroadcastReceiverLazy: dagger.Lazy<GeoFenceBroadcastReceiver>

    /**
     * Set by the receiver action or StartCallback, and cleared by the receiver action,
     * StopCallback or stopAllLocationUpdate. sdkInitAction reads it to decide whether to
     * initialize or stop.
     */
    internal val geoSdkStarted = AtomicBoolean(false)
    /**
     * Makes checkLocationUpdates resume collection at most once until a stop path clears it.
     */
    private val locationUpdatesStarted = AtomicBoolean(false)
    /**
     * Pairs init calls: init(true) acts only while this is false, and init(false) acts only while
     * it is true.
     */
    private val geoSdkInitStarted = AtomicBoolean(false)
    /**
     * Set in onStop and consumed by the first MainActivity resume afterwards.
     */
    private val appInBackground = AtomicBoolean(false)
    /**
     * Ensures the advertising id is handed to the SDK only once per process.
     */
    private val advertisingIdSet = AtomicBoolean(false)

    /**
     * With false, collection stops only if geoSdkStarted is true, and the flag is left for the
     * receiver step to clear. With
     * true, the SDK is built and initialized only when remote config enables it and it is not
     * already started.
     */
    private val sdkInitAction: suspend (Boolean) -> Unit = { needToStart ->
        withContext(Dispatchers.IO) {
            if (!needToStart) {
                if (geoSdkStarted.get()) {
                    LocationCollectionInitializer.getInstance().stopCollection()
                }
            } else {
                if (appConfigHolder.remoteConfig.geoSdkEnabled && !geoSdkStarted.get()) {
                    // These callbacks are how the SDK reports back. StartCallback and StopCallback
                    // drive geoSdkStarted, UpdateCallback does nothing, and DisableCallback only
                    // logs.
                    val properties: LocationCollectionInitializer.Properties =
                        LocationCollectionInitializer.Builder()
                            .addLocationCollectionCallback(StartCallback())
                            .addLocationCollectionCallback(StopCallback())
                            .addLocationCollectionCallback(UpdateCallback())
                            .addLocationCollectionCallback(
                                DisableCallback { Timber.i("SDK Disabled") }
                            )
                            .build()
                    initialize(properties)
                }
            }
        }
    }

    /**
     * Reacts to true only. Calling it more than once is harmless because checkLocationUpdates
     * guards itself.
     */
    internal val startCallback: suspend (Boolean) -> Unit = { needToStart ->
        if (needToStart) {
            checkLocationUpdates()
        }
    }

    /**
     * Reacts to false only. Clearing the flag lets the next checkLocationUpdates resume collection
     * again.
     */
    internal val stopCallback: suspend (Boolean) -> Unit = { needToStart ->
        if (!needToStart) {
            locationUpdatesStarted.set(false)
        }
    }

    /**
     * Runs on mainDispatcher. On stop, compareAndSet lets only a caller that finds the flag true
     * unregister. On start, getAndSet claims the flag before registering, so a second caller skips
     * registration. Because of short-circuiting, the flag is not touched at all when the remote
     * config disables the SDK.
     */
    private val geofenceReceiverAction: suspend (Boolean) -> Unit = { needToStart ->
        withContext(mainDispatcher) {
            if (!needToStart) {
                if (geoSdkStarted.compareAndSet(true, false)) {
                    context.unregisterReceiver(geoFenceBroadcastReceiverLazy.get())
                    locationUpdatesStarted.compareAndSet(true, false)
                    Timber.d("GeoFence stopped")
                }
            } else if (appConfigHolder.remoteConfig.geoSdkEnabled &&
                !geoSdkStarted.getAndSet(true)
            ) {
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
                context.registerReceiver(
                    geoFenceBroadcastReceiverLazy.get(),
                    IntentFilter(GeoFenceConstants.Companion.GEOFENCE_ACTION),
                    Context.RECEIVER_NOT_EXPORTED
                )
                Timber.d("GeoFence started")
            }
        }
    }

    /**
     * Reacts to true only, giving the advertising id another chance to be set after start.
     */
    internal val resumeCallback: suspend (Boolean) -> Unit = { needToStart ->
        if (needToStart) {
            setAdvertisingIdIfNeeded()
        }
    }

    /**
     * Sets the logging switch on the shared SDK instance first, then initializes it with the
     * build's app and partner ids.
     */
    private fun initialize(properties: LocationCollectionInitializer.Properties) {
        LocationCollectionInitializer.getInstance()
            .isDebugLoggingEnabled(BuildConfig.GEO_SDK_DEBUG_LOGGING)
        LocationCollectionInitializer.getInstance().initialize(
            context,
            BuildConfig.GEO_APP_ID,
            BuildConfig.GEO_PARTNER_ID,
            properties
        )
    }

    /**
     * When the stored advertising id is null the flag stays false, so a later resume or start
     * tries again.
     */
    private fun setAdvertisingIdIfNeeded() {
        if (appConfigHolder.remoteConfig.geoSdkEnabled && !advertisingIdSet.get()) {
            val advertisingId = appPref.googleAdvertisingId
            if (advertisingId != null) {
                Timber.d("[GEO]set advertising id: $advertisingId")
                LocationCollectionInitializer.getInstance().additionalLog = advertisingId
                advertisingIdSet.set(true)
            }
        }
    }

    /**
     * Fires for every activity. The advertising id and the last-location refresh run each time,
     * but the location check runs only for MainActivity, when updates have not started or when
     * this is the first resume since onStop. Short-circuiting leaves appInBackground set while
     * locationUpdatesStarted is false. checkLocationUpdates still resumes collection only if
     * locationUpdatesStarted was false.
     */
    override fun onActivityResumed(activity: Activity) {
        setAdvertisingIdIfNeeded()
        if (activity is MainActivity) {
            if (!locationUpdatesStarted.get() || appInBackground.compareAndSet(true, false)) {
                activity.lifecycleScope.launch {
                    checkLocationUpdates()
                }
            }
        }
        // Runs for every resumed activity, whatever its type.
        updateLastKnownLocation(context)
    }

    /**
     * Everything runs on IO. Starting needs both location permission and the remote switch.
     * Stopping needs permission, checked after geoSdkInitStarted has already been cleared.
     */
    suspend fun init(needToStart: Boolean) {
        withContext(Dispatchers.IO) {
            if (!needToStart) {
                if (geoSdkInitStarted.compareAndSet(true, false)) {
                    if (context.hasLocationPermission()) {
                        withContext(Dispatchers.IO) {
                            Timber.d("Init: Geofences disabled")
                            // Pausing exists only on Android 12 (S) and later; below that the
                            // pause step is skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pauseLocationUpdates()
                            }
                            // The function returned by IdSdkHelper is called with false here and
                            // with true after the start actions.
                            idSdkHelper.stopListenToId().invoke(false)
                            // sdkInitAction comes first so that it stops collection while
                            // geoSdkStarted is still true. geofenceReceiverAction later clears the
                            // flag and unregisters the receiver.
                            stopGeoFunctions(
                                mutableListOf(
                                    sdkInitAction,
                                    startCallback,
                                    stopCallback,
                                    geofenceReceiverAction,
                                    resumeCallback,
                                ).toTypedArray(),
                            )
                        }
                    }
                }
            } else if (context.hasLocationPermission() && appConfigHolder.remoteConfig.geoSdkEnabled) {
                if (!geoSdkInitStarted.getAndSet(true)) {
                    withContext(Dispatchers.IO) {
                        Timber.d("Init: Geofences enabled")
                        // sdkInitAction must run before geofenceReceiverAction: it initializes
                        // only while geoSdkStarted is false, and the receiver action sets that
                        // flag.
                        startGeoFunctions(
                            arrayOf(
                                sdkInitAction,
                                geofenceReceiverAction,
                                startCallback,
                                stopCallback,
                                resumeCallback,
                            ),
                        )
                        idSdkHelper.stopListenToId().invoke(true)
                    }
                }
            }
        }
    }

    /**
     * Called after StopCallback has already cleared geoSdkStarted. Clearing both flags here lets a
     * later start path begin again.
     */
    private suspend fun stopAllLocationUpdate() {
        withContext(Dispatchers.IO) {
            Timber.d("Stop all location updates")
            LocationCollectionInitializer.getInstance().stopCollection()
            Timber.d("Geofence and Location Service disabled")
            geoSdkStarted.set(false)
            locationUpdatesStarted.set(false)
            context.unregisterReceiver(geoFenceBroadcastReceiverLazy.get())
            Timber.d("GeoFence stopped")
        }
    }

    @SuppressLint("MissingPermission")
    fun updateLastKnownLocation(context: Context) {
        if (context.hasLocationPermission() &&
            appConfigHolder.remoteConfig.geoSdkEnabled
        ) {
            // A fresh scope is made on each call, not tied to any lifecycle, and it runs on the
            // single-thread dispatcher.
            CoroutineScope(singleThreadDispatcher).launch {
                // Bridges the SDK listener into a suspend call: onSuccess resumes with the fix as
                // floats plus the SDK timestamp, and onError resumes with Invalid.
                when (
                    val data: GeoDataModel = suspendCoroutine { cont ->
                        LocationCollectionInitializer
                            .getInstance()
                            .getLastKnownLocation(
                                object : GeoSdkInitializer.LastLocationResultListener {
                                    override fun onSuccess(geoDataLog: GeoDataLog) {
                                        cont.resume(
                                            GeoDataModel.GeoData(
                                                geoDataLog.latitude.toFloat(),
                                                geoDataLog.longitude.toFloat(),
                                                geoDataLog.geoTimestamp
                                            )
                                        )
                                    }

                                    override fun onError(errorMessage: String) {
                                        cont.resume(GeoDataModel.Invalid)
                                    }
                                }
                            )
                    }
                ) {
                    is GeoDataModel.Invalid -> {
                        // The coroutine is already on this dispatcher, so withContext does not
                        // switch threads here.
                        withContext(singleThreadDispatcher) {
                            logLocationFromFusedLocationClient()
                        }
                        return@launch
                    }
                    is GeoDataModel.GeoData -> {
                        // If the cache holds 6000 and the SDK returns 6000, nothing is cached and
                        // the fused location is logged instead; a reading of 7000 is cached.
                        if (isNewLocation(data.timestamp)) {
                            Timber.d("[GEO]getLastKnownLocation: $data")
                            // Given a real fix, cacheLatestGeoData saves it in both of its
                            // branches.
                            cacheLatestGeoData(data)
                        } else {
                            withContext(singleThreadDispatcher) {
                                logLocationFromFusedLocationClient()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Foreground start calls init(true) on the owner's scope; geoSdkInitStarted makes repeat
     * starts no-ops. onStop below does not call init(false).
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("[GEO]appInForeground")
        owner.lifecycleScope.launch {
            init(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("[GEO]appInBackground")
        appInBackground.set(true)
    }

    /**
     * The SDK calls this on start. It marks the SDK started and resumes updates on a new IO scope
     * unless the flag was already set.
     */
    inner class StartCallback : LocationCollectionCallbacks.StartCallback {
        override fun onStart() {
            if (!geoSdkStarted.get()) {
                Timber.d("[GEO]Enter location start callback")
                geoSdkStarted.set(true)
                CoroutineScope(Dispatchers.IO).launch {
                    checkLocationUpdates()
                }
            }
        }
    }

    /**
     * compareAndSet makes the teardown run only once for each time the flag was set.
     */
    inner class StopCallback : LocationCollectionCallbacks.StopCallback {
        override fun onStop() {
            if (geoSdkStarted.compareAndSet(true, false)) {
                Timber.d("[GEO]Enter location stop callback")
                CoroutineScope(Dispatchers.IO).launch {
                    stopAllLocationUpdate()
                }
            }
        }
    }

    @SuppressLint("VisibleForTests")
    private fun logLocationFromFusedLocationClient() {
        if (context.hasLocationPermission()) {
            LocationServices
                .getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener { location ->
                    Timber.d("[GEO]LocationServices-Fused#lastLocation:$location")
                }
        }
    }

    /**
     * The callers are the SDK start callback, startCallback and MainActivity resumes.
     * compareAndSet lets only the first of them proceed until a stop path clears the flag. Below
     * Android 12 the flag is still set, but nothing is resumed.
     */
    internal suspend fun checkLocationUpdates() {
        withContext(Dispatchers.IO) {
            if (!locationUpdatesStarted.compareAndSet(false, true)) {
                Timber.d("[GEO]Location already started")
                return@withContext
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                resumeLocationUpdates()
            }
        }
    }

    private fun resumeLocationUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LocationCollectionInitializer.getInstance().resumeLocationCollection()
        }
    }

    private fun pauseLocationUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LocationCollectionInitializer.getInstance().pauseLocationCollection()
        }
    }

    /**
     * Adapts a plain lambda to the SDK's disable callback.
     */
    inner class DisableCallback(private val callback: () -> Unit) :
        LocationCollectionCallbacks.DisableCallback {
        override fun onDisable() {
            callback()
        }
    }

    inner class UpdateCallback :
        LocationCollectionCallbacks.UpdateCallback {
        override fun onUpdate() {
            // Nothing to do on update.
        }
    }

    /**
     * init's action lists do not include this one. It switches to Dispatchers.Main and uses
     * ContextCompat.registerReceiver, which applies the not-exported flag on older API levels too.
     * It filters on a literal action string.
     */
    @VisibleForTesting
    val geofenceBroadcastReceiver: suspend (Boolean) -> Unit = { register ->
        withContext(Dispatchers.Main) {
            if (register) {
                Timber.d("[GEO]register geofence receiver")
                ContextCompat.registerReceiver(
                    context,
                    geoFenceBroadcastReceiverLazy.get(),
                    IntentFilter().apply {
                        addAction("geofence")
                    },
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            } else {
                Timber.d("[GEO]unregister geofence receiver")
                context.unregisterReceiver(geoFenceBroadcastReceiverLazy.get())
            }
        }
    }

    /**
     * Resumes from the success listener only; a null last location becomes Invalid, and a real one
     * keeps the location's time as its timestamp.
     */
    private suspend fun getGeoDataFromFused(): GeoDataModel = suspendCoroutine { continuation ->
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location == null) {
                    continuation.resume(GeoDataModel.Invalid)
                } else {
                    continuation.resume(
                        GeoDataModel.GeoData(
                            location.latitude.toFloat(),
                            location.longitude.toFloat(),
                            location.time
                        )
                    )
                }
            }
    }

    /**
     * The same mapping as a success listener for a lastLocation task: resumes [continuation] with
     * the fix, or with GeoDataModel.Invalid when there is none.
     */
    internal fun getGeoDataFromFused(continuation: Continuation<GeoDataModel>): OnSuccessListener<Location?> =
        OnSuccessListener { location ->
            continuation.resume(
                if (location == null) {
                    GeoDataModel.Invalid
                } else {
                    GeoDataModel.GeoData(location.latitude.toFloat(), location.longitude.toFloat(), location.time)
                }
            )
        }

    /**
     * Calls each of the given suspend functions with false.
     */
    suspend fun stopGeo(vararg functions: suspend (Boolean) -> Unit) {
        // Runs sequentially in the caller's context, whereas stopGeoFunctions switches to IO
        // first.
        functions.forEach { function ->
            function.invoke(false)
        }
    }
}
