package com.valvilio.geosdk.initializer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.location.ActivityRecognition
import com.squareup.moshi.Moshi
import com.valvilio.geosdk.Configuration
import com.valvilio.geosdk.R
import com.valvilio.geosdk.data.GeoDataLog
import com.valvilio.geosdk.helper.GeoSdkInitializationHelper
import com.valvilio.geosdk.receiver.UserSdkEventReceiver
import com.valvilio.geosdk.util.GeoSDKUtil
import com.valvilio.geosdk.util.GeoUserCache
import com.valvilio.geosdk.worker.LocationCollectionWorker
import com.valvilio.geosdk.worker.UploadWorker
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The geo SDK's entry point: starts and stops location collection (LocationCollectionWorker, which
 * registers LocationUpdatesBroadcastReceiver for location updates) with the SDK's periodic geofence
 * ("GeofenceWork") and upload ("UploadWork") workers, and activity recognition, keeps
 * the member id and the additional log, and reads the last stored location.
 */
class LocationCollectionInitializer private constructor(private val context: Context) {

    /** The callbacks given at [initialize]. */
    private var callbacks: List<LocationCollectionCallbacks> = emptyList()

    /** The app and partner ids given at [initialize]. */
    var appId: String? = null
        private set
    var partnerId: String? = null
        private set

    private var debugTree: Timber.Tree? = null

    /** Extra data sent with each location (kept where GeoSDKUtil.getAdvertisingId reads it). */
    var additionalLog: String?
        get() = prefs().getString(context.getString(R.string.geo_sdk_additional_data), null)
        set(value) = prefs().edit().putString(context.getString(R.string.geo_sdk_additional_data), value).apply()

    /** The member's id, sent as the user id of each location (GeoUserCache.userId). */
    fun setMemberIdentifier(memberId: String?) {
        context.getSharedPreferences("com.valvilio.geosdk.user", Context.MODE_PRIVATE).edit()
            .putString("userId", memberId).apply()
    }

    /** Starts collection and schedules the geofence and upload workers (kept if already scheduled). */
    fun startLocationCollectionForeground() {
        enqueueCollection(true, "LocationStartWork")
        GeoSdkInitializationHelper.scheduleGeofenceWorker(context)
        val upload = PeriodicWorkRequestBuilder<UploadWorker>(15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("UploadWork", ExistingPeriodicWorkPolicy.KEEP, upload)
    }

    fun stopLocationCollectionForeground() = enqueueCollection(false, "LocationStopWork")

    /** Background collection: as foreground, on behalf of the app's receiver [receiver]. */
    fun startLocationCollectionBackground(receiver: Class<out BroadcastReceiver>) = startLocationCollectionForeground()

    fun stopLocationCollectionBackground(receiver: Class<out BroadcastReceiver>) = stopLocationCollectionForeground()

    fun stopCollection() {
        WorkManager.getInstance(context).cancelUniqueWork("LocationStartWork")
        enqueueCollection(false, "LocationStopWork")
        GeoSdkInitializationHelper.resetGeofencing(context)
        UploadWorker.cancelUploadWork(context)
        notify<LocationCollectionCallbacks.DisableCallback> { it.onDisable() }
    }

    /** With true, the SDK's log lines go to Logcat (a debug tree is planted once); false removes it. */
    fun isDebugLoggingEnabled(enabled: Boolean) {
        val tree = debugTree
        if (enabled && tree == null) {
            debugTree = Timber.DebugTree().also { Timber.plant(it) }
        } else if (!enabled && tree != null) {
            Timber.uproot(tree)
            debugTree = null
        }
    }

    /**
     * Keeps the ids and the callbacks of [properties], starts foreground collection and tells the
     * start callbacks.
     */
    fun initialize(context: Context, appId: String, partnerId: String, properties: Properties) {
        this.appId = appId
        this.partnerId = partnerId
        callbacks = properties.callbacks
        Timber.d("geo sdk initialized for %s", context.packageName)
        startLocationCollectionForeground()
        notify<LocationCollectionCallbacks.StartCallback> { it.onStart() }
    }

    /** Pauses collection without telling the callbacks (the SDK stays initialized). */
    fun pauseLocationCollection() = enqueueCollection(false, "LocationStopWork")

    /** Resumes collection paused by [pauseLocationCollection]. */
    fun resumeLocationCollection() = enqueueCollection(true, "LocationStartWork")

    /** Tells the update callbacks that new locations were stored. */
    internal fun onLocationsStored() = notify<LocationCollectionCallbacks.UpdateCallback> { it.onUpdate() }

    private inline fun <reified T : LocationCollectionCallbacks> notify(call: (T) -> Unit) {
        callbacks.filterIsInstance<T>().forEach(call)
    }

    /** The callbacks handed to [initialize]. */
    class Properties internal constructor(internal val callbacks: List<LocationCollectionCallbacks>)

    class Builder {
        private val callbacks = mutableListOf<LocationCollectionCallbacks>()

        fun addLocationCollectionCallback(callback: LocationCollectionCallbacks): Builder = apply { callbacks.add(callback) }

        fun build(): Properties = Properties(callbacks.toList())
    }

    @Suppress("MissingPermission")
    fun startActivityRecognition() {
        ActivityRecognition.getClient(context).requestActivityUpdates(ACTIVITY_INTERVAL_MS, activityIntent())
    }

    @Suppress("MissingPermission")
    fun stopActivityRecognition() {
        ActivityRecognition.getClient(context).removeActivityUpdates(activityIntent())
    }

    /** The last location the SDK stored (fetchAndSaveLastKnownGeoDataLog), or an error when none is. */
    fun getLastKnownLocation(listener: GeoSdkInitializer.LastLocationResultListener) {
        val json = prefs().getString(context.getString(R.string.geo_sdk_last_loc), null)
            ?: return listener.onError("No location collected yet.")
        val log = runCatching { Moshi.Builder().build().adapter(GeoDataLog::class.java).fromJson(json) }.getOrNull()
            ?: return listener.onError("The stored location can't be read.")
        listener.onSuccess(log)
    }

    internal fun getConfiguration(context: Context): Configuration? = Configuration.getCache(context)

    private fun prefs() = context.getSharedPreferences(context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE)

    private fun enqueueCollection(enable: Boolean, name: String) {
        val config = Configuration.Builder(context)
        val request = OneTimeWorkRequestBuilder<LocationCollectionWorker>()
            .setInputData(
                workDataOf(
                    "enableCollection" to enable,
                    "timeInterval" to config.timeInterval,
                    "accuracy" to config.accuracy.value,
                    "workAtHr" to (if (enable) config.startTime else config.endTime).hrs.toInt(),
                    "workAtMin" to (if (enable) config.startTime else config.endTime).min.toInt()
                )
            )
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
    }

    private fun activityIntent(): PendingIntent = GeoSDKUtil.getLocationUpdatesPIntent(context, ACTION_ACTIVITY)

    companion object {
        private const val ACTIVITY_INTERVAL_MS = 60_000L
        private const val ACTION_ACTIVITY = "com.valvilio.geosdk.action.ACTIVITY_UPDATES"

        private var current: LocationCollectionInitializer? = null

        internal val instance: LocationCollectionInitializer get() = getInstance()

        /** Called by the SDK's init provider (com.valvilio.geosdk.GeoSdkInitializer). */
        @JvmStatic
        fun init(context: Context) {
            current = LocationCollectionInitializer(context.applicationContext)
            GeoSDKUtil.monitorNetwork(context.applicationContext)
            // the user SDK's login (easy id) and logout local broadcasts: pending locations go up, the id is kept
            LocalBroadcastManager.getInstance(context).registerReceiver(
                UserSdkEventReceiver(GeoUserCache.getInstance(context.applicationContext)),
                IntentFilter().apply {
                    addAction("com.valvilio.esd.sdk.events.user.easyid")
                    addAction("com.valvilio.esd.sdk.events.user.logout")
                }
            )
        }

        @JvmStatic
        fun getInstance(): LocationCollectionInitializer =
            current ?: throw IllegalStateException("Geo SDK not initialized: GeoSdkInitializer provider missing")
    }
}
