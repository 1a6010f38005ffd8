/*
 * Declares a Parcelable type that exposes a single SlideGeofenceGeoAdResultFinal value through its
 * getter.
 */
package jp.co.valvilio.slide.common.geofence;

import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.SlideGeofenceGeoAdResultFinal;

public abstract class GeofenceGeoAdResultFinal implements Parcelable {

  public abstract SlideGeofenceGeoAdResultFinal getGeofenceGeoAdResultFinal();
}
