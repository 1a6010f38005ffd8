/*
 * Base of LocationUpdatesIntentService that owns its Hilt service component, builds it lazily, and
 * injects the subclass's fields once in onCreate.
 */
package jp.co.valvilio.slide.geo;

import android.app.IntentService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_LocationUpdatesIntentService extends IntentService implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LocationUpdatesIntentService() {
    // The name passed to IntentService labels its worker thread.
    super("LocationUpdatesIntentService");
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public final void onCreate() {
    // Injects before super.onCreate, so the fields are set before any intent reaches
    // onHandleIntent.
    if (!injected) {
      injected = true;
      ((LocationUpdatesIntentService_GeneratedInjector) generatedComponent()).injectService((LocationUpdatesIntentService) this);
    }
    super.onCreate();
  }
}
