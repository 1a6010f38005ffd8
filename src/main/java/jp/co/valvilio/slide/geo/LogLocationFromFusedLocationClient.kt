/*
 * Reads the fused provider's last known location once and hands the result to cacheLatestGeoData,
 * storing Invalid whenever no GeoData comes back.
 */
package jp.co.valvilio.slide.geo

import com.google.android.gms.location.LocationServices
import jp.co.valvilio.slide.geo.GeoSdkHelper.Companion.cacheLatestGeoData
import jp.co.valvilio.slide.geo.model.GeoDataModel
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun GeoSdkHelper.logLocationFromFusedLocationClient() {
    // The client is built on each call from the helper's context, and nothing here keeps it once
    // the function returns.
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    Timber.d("[GEO]attempt to get the last location from the fused provider")
    // Suspends until the success listener resumes the continuation through getGeoDataFromFused,
    // or the failure listener resumes it with Invalid.
    val geoData = suspendCoroutine<GeoDataModel> { cancellableContinuation ->
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(getGeoDataFromFused(cancellableContinuation))
            .addOnFailureListener { cancellableContinuation.resume(GeoDataModel.Invalid) }
    }
    // Any result other than GeoData, including the Invalid from a failed task, is cached as
    // Invalid.
    if (geoData !is GeoDataModel.GeoData) {
        cacheLatestGeoData(GeoDataModel.Invalid)
        return
    }

    Timber.d("[GEO]getLastKnownLocation from the fused provider: $geoData")
    cacheLatestGeoData(geoData)
}
