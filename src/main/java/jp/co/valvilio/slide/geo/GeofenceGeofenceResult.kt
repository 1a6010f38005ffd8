/*
 * Parcelable base type whose subclasses supply an optional slide geofence response result.
 */
package jp.co.valvilio.slide.geo

import android.os.Parcelable
import jp.co.valvilio.api.sps.slide.geofence.response.SlideGeofenceGeofenceResult

abstract class GeofenceGeofenceResult: Parcelable {
    abstract val geofenceGeofenceResult: SlideGeofenceGeofenceResult?
}
