/*
 * Base for the lock-screen foreground service that lazily creates a ServiceComponentManager behind
 * generatedComponent() and uses it in onCreate to inject the service once, before the platform's
 * Service.onCreate runs.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LockScreenForegroundService extends Service implements GeneratedComponentManager {
   public volatile ServiceComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on componentManagerLock; because the field is volatile, a thread
      // that skips the lock still sees a fully built manager.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new ServiceComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection comes before super.onCreate() so injected fields are already set when the rest
      // of creation runs.
      if (!this.injected) {
         this.injected = true;
         ((LockScreenForegroundService_GeneratedInjector)this.generatedComponent()).injectLockScreenForegroundService((LockScreenForegroundService)this);
      }

      super.onCreate();
   }
}
