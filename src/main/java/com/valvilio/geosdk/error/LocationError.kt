package com.valvilio.geosdk.error

/**
 * Sealed, so a when over the two permission cases needs no else branch.
 */
sealed class LocationError {
  /**
   * Denotes fine location permission is not granted
   */
  class NoFineLocPermission : LocationError() {
    val message: String = "Start geofencing needs permission: android.permission.ACCESS_FINE_LOCATION"
  }

  /**
   * Denotes background location permission is not granted
   */
  class NoBackgroundPermission : LocationError() {
    val message: String = "Start geofencing needs permission: android.permission.ACCESS_BACKGROUND_LOCATION"
  }
}
