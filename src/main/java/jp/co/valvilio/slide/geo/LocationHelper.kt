/*
 * Collects device location from the fused location provider and keeps the newest fix in
 * GeoDataCache, and registers the in-process receiver for "geofence" broadcasts. init registers
 * the helper as a process lifecycle observer, resets any earlier location updates, geofencing and
 * periodic work, and then starts them through checkLocationUpdates when remote config enables the
 * SDK. onStart repeats that check each time the app returns to the foreground. Fixes arrive by
 * three paths (the update callback, the last known location and a one-shot current-location
 * request), and each is turned into GeoData before it is cached. Atomic flags together with
 * @Synchronized start and stop methods make each start or stop take effect once for the matching
 * state.
 */
package jp.co.valvilio.slide.geo

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Helper class for location services and geofencing.
 */
@Singleton
class LocationHelper @Inject constructor(
    private val context: Context,
    appPref: AppPref,
    internal val appConfigHolder: AppConfigHolder,
    private val geoDataCache: GeoDataCache
) : DefaultLifecycleObserver {

    /**
     * The callback registered with the fused provider, kept so that stopLocationUpdates can remove
     * the same instance; it is null until updates are first requested.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Receiver registered when geofencing starts; it is cleared only after a successful
     * unregister.
     */
    private var geofenceReceiver: GeofenceBroadcastReceiver? = null

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * One dedicated thread for the coroutines launched from the location callback, so cache work
     * runs off the main looper that delivers the callback.
     */
    internal val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * initStarted lets init's body run once per instance; the two started flags record active
     * updates and geofencing and are flipped with compareAndSet; inBackground mirrors the
     * lifecycle callbacks.
     */
    private val initStarted = AtomicBoolean()
    private val locationUpdatesStarted = AtomicBoolean()
    private val geofencingStarted = AtomicBoolean()
    private val inBackground = AtomicBoolean()

    // 位置情報リクエスト設定（15分間隔で更新）
    private val locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 15 * 60 * 1000L)
        .setMinUpdateIntervalMillis(5 * 60 * 1000L)  // 最小5分
        .setMaxUpdateDelayMillis(20 * 60 * 1000L)  // 最大20分の遅延を許可
        .build()

    /**
     * GeoData is saved unconditionally, with no timestamp check. Invalid clears the cache only
     * once the cached fix is too old. For example, with trackingNewestLocationMaxTime 600, a
     * 5-minute-old fix is kept and an 11-minute-old one is replaced by Invalid.
     */
    internal suspend fun cacheLatestGeoData(newGeoData: GeoDataModel) {
        Timber.d("[Location] Updating location cache")
        when (newGeoData) {
            is GeoDataModel.GeoData -> {
                geoDataCache.saveGeoData(newGeoData)
            }

            GeoDataModel.Invalid -> {
                // Keep the cached location unless it has outlived the configured max age
                val currentGeoData = geoDataCache.getGeoData()
                // An empty or already Invalid cache has nothing to expire.
                if (currentGeoData !is GeoDataModel.GeoData) return

                val maxLocationAge =
                    appConfigHolder.remoteConfig.trackingNewestLocationMaxTime * 1000
                // Age of the cached fix in milliseconds; a cached timestamp later than now gives a
                // negative age and is kept.
                val oldLocation = System.currentTimeMillis() - currentGeoData.timestamp
                if (oldLocation < maxLocationAge) return

                Timber.d("[Location] Cache expired, invalidating")
                geoDataCache.saveGeoData(GeoDataModel.Invalid)
            }
        }
    }

    /**
     * Strictly greater: a fix whose timestamp equals the cached one counts as not new and is
     * dropped. When the cache holds no GeoData, any fix is accepted.
     */
    private suspend fun isNewLocation(locationTimestamp: Long): Boolean {
        val currentGeoData = geoDataCache.getGeoData()
        return if (currentGeoData is GeoDataModel.GeoData) {
            (locationTimestamp > currentGeoData.timestamp).also {
                if (!it) Timber.d("[Location] Location is not new, dropping")
            }
        } else {
            true
        }
    }

    @Synchronized
    private fun stopGeofencing() {
        // Returns unless geofencing was marked started; the flag is cleared before the teardown,
        // so repeated calls do nothing.
        if (!geofencingStarted.compareAndSet(true, false)) return

        Timber.d("[Location] Stopping geofencing")
        Timber.d("[Location] Unregistering geofence receiver")
        geofenceReceiver?.let {
            try {
                context.unregisterReceiver(it)
                // Left unchanged if unregister throws, so the reference to the still-registered
                // receiver is kept.
                geofenceReceiver = null
            } catch (ex: Exception) {
                Timber.e(ex, "[Location] Failed to unregister receiver")
            }
        }

        // The rebuilt PendingIntent matches the one built by getGeofencePendingIntent, and that
        // match selects which geofences are removed; the result is only logged.
        geofencingClient.removeGeofences(getGeofencePendingIntent())
            .addOnSuccessListener { Timber.d("[Location] ✅ Successfully removed geofences") }
            .addOnFailureListener { Timber.e(it, "[Location] ❌ Failed to remove geofences") }
    }

    @Synchronized
    private fun stopLocationUpdates() {
        // Same guard as stopGeofencing: it acts only when updates were marked started.
        if (!locationUpdatesStarted.compareAndSet(true, false)) return

        Timber.d("[Location] Stopping location updates")
        locationCallback?.let {
            fusedLocationClient.removeLocationUpdates(it)
            locationCallback = null
        }
    }

    /**
     * An explicit intent, request code 0 and action "geofence" give the same PendingIntent on
     * every call. FLAG_MUTABLE lets the system add geofencing event extras when it fires.
     */
    private fun getGeofencePendingIntent(): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java).apply {
            action = "geofence"
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Only fine location is checked, so a coarse-only grant makes every start path here return
     * false.
     */
    fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * One-shot high-accuracy fix. A non-null result is cached through cacheLatestGeoData without
     * the isNewLocation check. A null result passes Invalid, which only expires an old cache. On
     * failure the error is logged and the cache is untouched.
     */
    @SuppressLint("MissingPermission")
    internal fun requestCurrentLocation() {
        if (!hasFineLocationPermission()) return

        val cancellationTokenSource = CancellationTokenSource()
        val currentLocationTask: Task<Location> =
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                cancellationTokenSource.token
            )
        currentLocationTask
            .addOnSuccessListener { location ->
                if (location != null) {
                    // runBlocking bridges the suspend cache call into the Task listener, blocking
                    // the listener thread until the save returns.
                    runBlocking {
                        val geoData = GeoDataModel.GeoData(
                            latitude = location.latitude.toFloat(),
                            longitude = location.longitude.toFloat(),
                            timestamp = location.time
                        )
                        Timber.d("[Location] Got current location: $geoData")
                        cacheLatestGeoData(geoData)
                    }
                } else {
                    runBlocking {
                        cacheLatestGeoData(GeoDataModel.Invalid)
                    }
                }
            }
            .addOnFailureListener {
                Timber.e(it, "[Location] Failed to get current location")
            }
    }

    @SuppressLint("MissingPermission")
    private suspend fun updateLastKnownLocation() {
        // Turns the lastLocation Task into a suspend value; each branch resumes exactly once.
        // Without permission it resolves to Invalid without querying the provider.
        val model = suspendCoroutine { continuation ->
            if (!hasFineLocationPermission()) {
                continuation.resume(GeoDataModel.Invalid)
                return@suspendCoroutine
            }
            val locationTask = fusedLocationClient.lastLocation
            locationTask
                .addOnSuccessListener {
                    if (it != null) {
                        val newModel = GeoDataModel.GeoData(
                            latitude = it.latitude.toFloat(),
                            longitude = it.longitude.toFloat(),
                            timestamp = it.time
                        )
                        continuation.resume(newModel)
                    } else {
                        continuation.resume(GeoDataModel.Invalid)
                    }
                }
                .addOnFailureListener { ex ->
                    Timber.e(ex, "[Location] Failed to get last location")
                    continuation.resume(GeoDataModel.Invalid)
                }
        }
        // Falls back to requestCurrentLocation when the last known fix is missing, failed, or not
        // newer than the cache, for example when its timestamp equals the cached one.
        if (model is GeoDataModel.GeoData && isNewLocation(model.timestamp)) {
            Timber.d("[Location] Updating cache with: $model")
            cacheLatestGeoData(model)
        } else {
            withContext(Dispatchers.IO) {
                requestCurrentLocation()
            }
        }
    }
    suspend fun init() {
        withContext(Dispatchers.IO) {
            // compareAndSet makes only the first caller proceed; later or concurrent calls return
            // at once.
            if (!initStarted.compareAndSet(false, true)) return@withContext

            Timber.d("[Location] Initializing LocationHelper from App")

            // Lifecycle observers must be added on the main thread.
            withContext(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@LocationHelper)
            }

            // Resets to a stopped state before any start. The stop calls act only on set flags.
            // The periodic work, which WorkManager persists, is cancelled by its unique name and
            // pruned before checkLocationUpdates may enqueue it again.
            stopLocationUpdates()
            stopGeofencing()

            Timber.d("[Location] Cancelling periodic work")
            WorkManager.getInstance(context)
                .cancelUniqueWork("location-collection-worker")
            WorkManager.getInstance(context).pruneWork()

            if (appConfigHolder.remoteConfig.geoSdkEnabled) {
                Timber.d("[Location] Starting location services")
                checkLocationUpdates()
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun checkLocationUpdates() {
        // When disabled, updates and periodic work are stopped only if updates had been started,
        // then geofencing is stopped, and nothing is started.
        if (!appConfigHolder.remoteConfig.geoSdkEnabled) {
            if (locationUpdatesStarted.get()) {
                stopLocationUpdates()
                Timber.d("[Location] Cancelling periodic work")
                WorkManager.getInstance(context)
                    .cancelUniqueWork("location-collection-worker")
            }
            if (geofencingStarted.get()) {
                stopGeofencing()
            }
            return
        }

        // The get() skips the block while updates run. compareAndSet then lets one caller register
        // the callback and enqueue the periodic work.
        if (hasFineLocationPermission() == true && !locationUpdatesStarted.get()) {
            if (locationUpdatesStarted.compareAndSet(false, true)) {
                Timber.d("[Location] ========== Starting location updates ==========")
                Timber.d("[Location] Permission check: ${hasFineLocationPermission()}")

                locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        Timber.d("[Location] ✅ LocationCallback triggered")
                        Timber.d("[Location] Locations count: ${locationResult.locations.size}")
                        // Only the last fix of a batched result is used.
                        locationResult.lastLocation?.let { location ->
                            CoroutineScope(dispatcher).launch {
                                val geoData = GeoDataModel.GeoData(
                                    latitude = location.latitude.toFloat(),
                                    longitude = location.longitude.toFloat(),
                                    timestamp = location.time
                                )
                                Timber.d("[Location] 📍 Received location:")
                                Timber.d("[Location]   - Latitude: ${location.latitude}")
                                Timber.d("[Location]   - Longitude: ${location.longitude}")
                                Timber.d("[Location]   - Accuracy: ${location.accuracy}m")
                                Timber.d(
                                    "[Location]   - Time: ${
                                        SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss",
                                            Locale.getDefault()
                                        ).format(Date(location.time))
                                    }"
                                )
                                Timber.d("[Location]   - Provider: ${location.provider}")
                                
                                // Same newness rule as the other paths, but the fix is saved
                                // directly rather than through cacheLatestGeoData.
                                if (isNewLocation(geoData.timestamp)) {
                                    Timber.d("[Location] ✅ New location, updating cache")
                                    geoDataCache.saveGeoData(geoData)
                                    // キャッシュが更新されたことを確認
                                    val cached = geoDataCache.getGeoData()
                                    Timber.d("[Location] 💾 Cache updated: $cached")
                                } else {
                                    Timber.d("[Location] ⚠️ Location is not new, skipping")
                                }
                            }
                        } ?: Timber.w("[Location] ⚠️ LocationResult.lastLocation is null")
                    }
                }

                // On failure the flag is reset so the next check retries; locationCallback stays
                // assigned.
                try {
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback!!,
                        Looper.getMainLooper()
                    )
                    Timber.d("[Location] ✅ Successfully requested location updates")
                    Timber.d("[Location]   - Priority: BALANCED_POWER_ACCURACY")
                    Timber.d("[Location]   - Interval: 15 minutes")
                    Timber.d("[Location]   - Min interval: 5 minutes")
                } catch (e: SecurityException) {
                    Timber.e(e, "[Location] ❌ SecurityException: Missing permission")
                    locationUpdatesStarted.set(false)
                } catch (e: Exception) {
                    Timber.e(e, "[Location] ❌ Failed to request location updates")
                    locationUpdatesStarted.set(false)
                }
            } else {
                Timber.d("[Location] ⚠️ Location updates already started")
            }

            Timber.d("[Location] Scheduling periodic work")
            // The worker only runs while charging. 15 minutes is WorkManager's minimum period, and
            // the 5-minute flex lets each run fall in the last 5 minutes of its period.
            val constraints = Constraints.Builder()
                .setRequiresCharging(true)
                .build()

            val request = PeriodicWorkRequest.Builder(
                LocationUpdateWorker::class.java,
                15, TimeUnit.MINUTES,
                5, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .build()

            // UPDATE keeps already-enqueued work under this name and applies the new spec instead
            // of replacing it. The name matches the one cancelled in init and in the disabled
            // branch.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "location-collection-worker",
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )
        }

        // Background location permission only exists from Android Q onwards
        if (hasFineLocationPermission() == true &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) &&
            !geofencingStarted.get()
        ) {
            // Only the not-exported receiver for the "geofence" action is registered here; no
            // geofence is added in this method.
            if (geofencingStarted.compareAndSet(false, true)) {
                Timber.d("[Location] Starting geofencing")
                Timber.d("[Location] Registering geofence receiver")

                geofenceReceiver = GeofenceBroadcastReceiver()
                val intentFilter = IntentFilter().apply {
                    addAction("geofence")
                }
                ContextCompat.registerReceiver(
                    context,
                    geofenceReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    /**
     * Each return to the foreground reconciles state on IO. When remote config disables the SDK,
     * nothing happens here and running updates are left as they are.
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("[Location] App in foreground")
        inBackground.set(false)
        owner.lifecycleScope.launch {
            if (appConfigHolder.remoteConfig.geoSdkEnabled) {
                withContext(Dispatchers.IO) {
                    checkLocationUpdates()
                }
            }
        }
    }

    /**
     * Only the flag is recorded; updates, geofencing and periodic work keep running in the
     * background.
     */
    override fun onStop(owner: LifecycleOwner) {
        Timber.d("[Location] App in background")
        inBackground.set(true)
    }
}
