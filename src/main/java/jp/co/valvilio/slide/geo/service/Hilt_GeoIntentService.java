/*
 * Base class of GeoIntentService that ties dependency injection into the service lifecycle.
 * onCreate injects the fields before calling its superclass's onCreate. generatedComponent creates
 * the component manager lazily, using double-checked locking on lock. The volatile field makes the
 * published manager visible to other threads.
 */
package jp.co.valvilio.slide.geo.service;

import androidx.annotation.CallSuper;
import androidx.core.app.SafeSlideJobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_GeoIntentService extends SafeSlideJobIntentService implements GeneratedComponentManager {
  public volatile ServiceComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_GeoIntentService() {
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag makes any later onCreate call on the same instance skip injection.
    if (!injected) {
      injected = true;
      ((GeoIntentService_GeneratedInjector) generatedComponent()).inject((GeoIntentService) this);
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
