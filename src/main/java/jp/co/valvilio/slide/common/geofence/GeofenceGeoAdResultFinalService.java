/*
 * Interface with no methods, used as the type that GeofenceGeoAdResultFinalModule provides.
 */
package jp.co.valvilio.slide.common.geofence;

public interface GeofenceGeoAdResultFinalService {

}
