/*
 * Hilt injector interface for GeoActivity, installed in the activity component; Hilt_GeoActivity
 * casts its generated component to it.
 */
package jp.co.valvilio.slide.geo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injects the dependencies of {@code GeoActivity}.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GeoActivity_GeneratedInjector {
  void injectGeoActivity(GeoActivity geoActivity);
}
