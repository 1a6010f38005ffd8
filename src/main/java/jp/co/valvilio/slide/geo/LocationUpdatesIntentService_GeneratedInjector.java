/*
 * Hilt injector interface for LocationUpdatesIntentService, installed in the service component;
 * Hilt_LocationUpdatesIntentService casts its component to it in onCreate.
 */
package jp.co.valvilio.slide.geo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injects the dependencies of {@code LocationUpdatesIntentService}.
 */
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface LocationUpdatesIntentService_GeneratedInjector {
  void injectService(LocationUpdatesIntentService locationUpdatesIntentService);
}
