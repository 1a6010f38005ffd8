/*
 * Declares a Parcelable type that exposes one SlideGeofenceGeofenceResult value through its
 * getter.
 */
package jp.co.valvilio.slide.common.geofence;

import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.SlideGeofenceGeofenceResult;

public abstract class GeofenceGeofenceResult implements Parcelable {

  public abstract SlideGeofenceGeofenceResult getGeofenceGeofenceResult();
}
