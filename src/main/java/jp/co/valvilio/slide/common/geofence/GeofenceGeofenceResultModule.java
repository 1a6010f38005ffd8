/*
 * Dagger module that provides GeofenceGeofenceResultService as a singleton by casting the result
 * of the injected Provider<Object>. An object of any other type throws ClassCastException on first
 * resolution.
 */
package jp.co.valvilio.slide.common.geofence;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@Module
public class GeofenceGeofenceResultModule {

  /**
   * GeofenceGeofenceResult Service
   */
  @Provides
  @Singleton
  public GeofenceGeofenceResultService provideGeofenceGeofenceResultService(
      Provider<Object> serviceProvider) {
    return (GeofenceGeofenceResultService) serviceProvider.get();
  }

}
