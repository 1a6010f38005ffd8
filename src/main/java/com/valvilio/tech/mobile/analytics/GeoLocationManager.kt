package com.valvilio.tech.mobile.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

/**
 * The last known location of the device, for the "loc" field of events tracked in the foreground.
 */
internal class GeoLocationManager(context: Context) {
    private val context = context.applicationContext
    val systemLocationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    /** PackageManager.PERMISSION_* for the network and the passive provider. */
    var networkPermissionState = PackageManager.PERMISSION_DENIED
    var passivePermissionState = PackageManager.PERMISSION_DENIED

    fun refreshPermissionStates() {
        val fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        networkPermissionState = if (fine == PackageManager.PERMISSION_GRANTED) fine else coarse
        passivePermissionState = fine
    }

    fun getLocationInfo() = LocationInfo()

    inner class LocationInfo {
        @Suppress("MissingPermission")
        fun getLocation(): Location? = systemLocationManager?.let {
            (if (networkPermissionState == 0) it.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null)
                ?: if (passivePermissionState == 0) it.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) else null
        }
    }
}
