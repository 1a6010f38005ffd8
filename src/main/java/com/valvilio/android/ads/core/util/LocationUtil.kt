package com.valvilio.android.ads.core.util

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.valvilio.android.ads.core.logging.Logger

/**
 * A utility class to query the device location (using Android's Location API and the [listener]).
 *
 * You need to make sure your app has the proper permissions to access the device location:
 *
 * `android.permission.ACCESS_COARSE_LOCATION`
 *
 * `android.permission.ACCESS_FINE_LOCATION`
 *
 * @constructor the [context] is used to retrieve the system's [LocationManager], the [listener]
 * receives all the location results and the callbacks for "on enabled/disable".
 */
class LocationUtil(context: Context, private val listener: LocationListener) {
    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Disconnects from the Android's Location API to stop any further retrieval of location data.
     */
    fun disconnect() {
        try {
            // Any failure is only logged, so disconnect never throws.
            locationManager.removeUpdates(listener)
        } catch (e: Exception) {
            Logger.e("Couldn't remove Updates.",e)
        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param newlocation  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    fun isBetterLocation(newlocation: Location, currentBestLocation: Location?): Boolean {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true
        }

        // Check whether the new location fix is newer or older
        val timeDelta = newlocation.time - currentBestLocation.time
        // Location.time is in milliseconds, so the window is 120000 ms; for example, a delta of
        // 150000 ms wins regardless of accuracy.
        val isSignificantlyNewer = timeDelta > TWO_MINUTES
        val isSignificantlyOlder = timeDelta < -TWO_MINUTES
        // Any positive delta counts as newer, even 1 ms.
        val isNewer = timeDelta > 0

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false
        }

        // Check whether the new location fix is more or less accurate. More accurate is always good.
        val accuracyDelta = newlocation.accuracy - currentBestLocation.accuracy
        // Accuracy is a radius in meters, so a positive delta means the new fix is less accurate.
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        // Within the two-minute window, a more accurate fix always wins. A newer fix wins unless
        // it is less accurate. A newer fix from the same provider still wins if it is at most 200
        // m worse, for example 100 m against 50 m.
        val isSignificantlyLessAccurate = accuracyDelta > 200

        // Check if the old and new location are from the same provider
        val isFromSameProvider = newlocation.provider == currentBestLocation.provider

        // Determine location quality using a combination of timeliness and accuracy
        return isMoreAccurate || isNewer && !isLessAccurate || isNewer && !isSignificantlyLessAccurate && isFromSameProvider
    }

    /**
     * Checks Android's [locationManager] to see if location services are enabled using the best provider.
     *
     * @return True if the best provider is enabled; false otherwise.
     */
    fun isEnabled(): Boolean {
        return try {
            // With enabledOnly set to true, only an enabled provider is returned, and null (no
            // provider) yields false.
            val bestProvider = locationManager.getBestProvider(Criteria(), true)
            bestProvider?.let { locationManager.isProviderEnabled(it) } ?: false
        } catch (e: Exception) {
            Logger.e("", e)
            false
        }
    }

    /**
     * Requests Android's Location API for new updates. Note, that there's no guarantee that each
     * call of this method results in a [LocationListener.onLocationChanged] call. This call simply
     * managed the received locations w/o interacting with the user.
     *
     * Make sure you check for the [Manifest.permission.ACCESS_FINE_LOCATION] permission and
     * minSdkVersion before using this method.
     */
    fun update() {
        // With no enabled provider, the listener gets no callback at all.
        val bestProvider = locationManager.getBestProvider(Criteria(), true)
        bestProvider?.let {
            try {
                if (!isEnabled()) {
                    listener.onProviderDisabled(it)
                } else {
                    // Zero minimum time and distance deliver every fix the provider produces until
                    // disconnect is called.
                    locationManager.requestLocationUpdates(it, 0, 0f, listener)
                }
            } catch (e: Exception) {
                // A thrown error, such as SecurityException, reaches the listener as a disabled
                // provider.
                Logger.e("Couldn't get the location details.", e)
                listener.onProviderDisabled(it)
            }
        }
    }

    /**
     * Checks android's [locationManager] for the last known location
     *
     * @return Android's last know location for the best provider, or null when the service is not
     * enabled.
     */
    fun getLastKnown(): Location? = locationManager.getBestProvider(Criteria(), true)?.let {
        // Returns null when there is no enabled provider, no cached fix, or the lookup throws.
        try {
            // nullable
            locationManager.getLastKnownLocation(it)
        } catch (e: Exception) {
            Logger.e("Couldn't get the last known location.", e)
            listener.onProviderDisabled(it)
            null
        }
    }

    companion object {
        private const val TWO_MINUTES = 1000 * 60 * 2
    }
}
