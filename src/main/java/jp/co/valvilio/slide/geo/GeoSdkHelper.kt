package jp.co.valvilio.slide.geo

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.location.LocationServices

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import jp.co.valvilio.slide.geo.model.GeoDataModel

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * slide本体において、 geo-collector SDKとやりとりするためのヘルパークラス。
 *
 * [RemoteConfig]のGeoSdk有効フラグと位置情報の権限に応じて、GeoSdkの開始/終了を制御する。
 */
class GeoSdkHelper @Inject constructor(
    @ApplicationContext
    val context: Context,
    @VisibleForTesting
    val geoFenceBroadcastReceiverLazy: Lazy<BroadcastReceiver>,
    private val appConfigHolder: AppConfigHolder
) : DefaultLifecycleObserver {

    /**
     * These flags are read from Dispatchers.Default and other contexts, so they are atomic.
     */
    private val geoSdkInitStarted = AtomicBoolean(false)
    private val locationUpdatesStarted = AtomicBoolean(false)

    /**
     * [RemoteConfig]でGeoSdkが有効な場合:
     * 1. [context]に位置情報の権限があり、位置情報取得が未開始であれば位置情報取得を開始する
     * 2. さらにバックグラウンド位置情報の権限もあり、geoSdkの初期化が未実行であればgeofence receiverを登録する
     *
     * 無効な場合は、開始済みの位置情報取得とgeofence receiverを停止し、SDKも停止する
     */
    suspend fun checkLocationUpdates() = withContext(Dispatchers.Default) {
        if (appConfigHolder.remoteConfig.geoSdkEnabled) {
            if (context.hasLocationPermission() && !locationUpdatesStarted.get()) {
                startGeo(startCallback, resumeCallback)
            }
        } else {
            if (locationUpdatesStarted.get()) {
                stopGeo(startCallback, resumeCallback)
            }
            // geoSdkの初期化が実行済みの場合は登録していたreceiverを登録解除する
            if (geoSdkInitStarted.get()) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so unregistration waits for geoSdkInitStarted.
                stopGeo(stopCallback, geofenceBroadcastReceiver)
            }
            stopGeo(sdkInitAction)
            // Returning here skips the background-permission check, so a disabled config never
            // registers the receiver.
            return@withContext
        }
        val bgLocationPermission = if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.Q
        ) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            // Below Android Q there is no separate background location permission, so it counts as
            // granted there.
            PackageManager.PERMISSION_GRANTED
        }
        if (context.hasLocationPermission() &&
            bgLocationPermission == PackageManager.PERMISSION_GRANTED &&
            !geoSdkInitStarted.get()
        ) {
            startGeo(stopCallback, geofenceBroadcastReceiver)
        }
    }

    /**
     * [enabled]の場合はフォアグラウンド/バックグラウンドの監視を登録する。
     * RemoteConfigでGeoSdkが有効な場合はSDKの初期化処理を開始する
     */
    suspend fun init(enabled: Boolean) {
        // With enabled false, no lifecycle observer is added, but SDK init can still start below.
        if (enabled) {
            // foreground/backgroundの検知用処理
            withContext(Dispatchers.Main) {
                // Lifecycle observers must be added on the main thread, hence the switch to
                // Dispatchers.Main.
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@GeoSdkHelper)
            }
            stopAllLocationUpdate()
            refreshAdvertisingId()
        }

        val geoSdkEnabled = appConfigHolder.remoteConfig.geoSdkEnabled
        if (geoSdkEnabled) {
            startGeo(sdkInitAction)
        }
    }

    @VisibleForTesting
    val geofenceBroadcastReceiver: suspend (Boolean) -> Unit = { register ->
        withContext(Dispatchers.Main) {
            if (register) {
                Timber.d("[GEO]register geofence receiver")
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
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
     * lastLocation yields null when no cached fix exists, so null maps to GeoDataModel.Invalid
     * instead of failing the caller.
     */
    private suspend fun getGeoDataFromFused(): GeoDataModel = suspendCoroutine { continuation ->
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location == null) {
                    continuation.resume(GeoDataModel.Invalid)
                } else {
                    // Coordinates narrow from Double to Float. Near longitude 139° the Float step
                    // is 2^-16 ≈ 1.5e-5°, about 1.4 m on the ground.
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
}
