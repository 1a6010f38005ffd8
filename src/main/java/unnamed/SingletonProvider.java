/*
 * A Firebase Provider whose get() returns one of a dozen fixed results chosen by providerId. These
 * are an empty set, values from static methods on ExecutorsRegistrar, FirebaseMessaging,
 * GaugeManager and RemoteConfigComponent, a new single-thread scheduled executor, or null.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class SingletonProvider implements Provider {
   public final int providerId;

   public SingletonProvider(int providerId) {
      this.providerId = providerId;
   }

   @Override
   public final Object get() {
      switch(this.providerId) {
         case 0:
            // Collections.EMPTY_SET is the shared immutable set, so callers cannot add to it.
            return Collections.EMPTY_SET;
         case 1:
            return ExecutorsRegistrar.f();
         case 2:
            return ExecutorsRegistrar.c();
         case 3:
            return ExecutorsRegistrar.h();
         case 4:
            return ExecutorsRegistrar.b();
         case 5:
            return FirebaseMessaging.k();
         case 6:
            return FirebaseMessaging.h();
         case 7:
            // Builds a fresh executor on every get() call, so any reuse has to be arranged by the
            // caller.
            return Executors.newSingleThreadScheduledExecutor();
         case 8:
            return GaugeManager.c();
         case 9:
            return GaugeManager.b();
         case 10:
            // Id 10 yields null, so callers must cope with a missing value.
            return null;
         // Any id outside 0 to 10, including negatives, reaches RemoteConfigComponent.a().
         default:
            return RemoteConfigComponent.a();
      }
   }
}
