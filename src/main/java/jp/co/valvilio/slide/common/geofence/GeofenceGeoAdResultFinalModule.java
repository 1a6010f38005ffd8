/*
 * Dagger module that supplies GeofenceGeoAdResultFinalService as a singleton by casting whatever
 * the injected Provider<Object> returns. An object of another type fails with ClassCastException
 * when the binding is first resolved.
 */
package jp.co.valvilio.slide.common.geofence;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@Module
public class GeofenceGeoAdResultFinalModule {

  /**
   * GeofenceGeoAdResultFinal Service
   */
  @Provides
  @Singleton
  public GeofenceGeoAdResultFinalService provideGeofenceGeoAdResultFinalService(
      Provider<Object> serviceProvider) {
    return (GeofenceGeoAdResultFinalService) serviceProvider.get();
  }

}
