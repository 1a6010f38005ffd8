/*
 * Base class for PushService that builds a single ServiceComponentManager lazily and uses it to
 * inject PushService once in onCreate, through PushService_GeneratedInjector. The component is
 * created with double-checked locking on lock. Injection always runs before the superclass
 * onCreate, so injected fields are set by the time PnpChannelMessagingService starts.
 */
package jp.co.valvilio.slide.common.push;

import com.valvilio.tech.mobile.push.PnpChannelMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_PushService extends PnpChannelMessagingService
    implements GeneratedComponentManager {
  // Generated Component holder.
  public volatile ServiceComponentManager componentManager;

  // Used to guarantee thread safety.
  public final Object lock = new Object();

  // Boolean flag that indicates whether the Hilt-generated Service has been injected.
  public boolean injected = false;

  public Hilt_PushService() {}

  @Override
  public final Object generatedComponent() {
    // The volatile field lets the unlocked check see a fully built manager; the second check
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // The flag keeps a repeated onCreate call from injecting a second time.
    if (!injected) {
      injected = true;
      ((PushService_GeneratedInjector) generatedComponent()).injectPushService(
          (PushService) this);
    }
    super.onCreate();
  }
}
