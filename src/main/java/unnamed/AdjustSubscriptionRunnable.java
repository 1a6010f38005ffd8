/*
 * Defers one of two static ActivityHandler calls on a Play Store subscription until run, so the
 * call can be queued as a Runnable with the kind chosen at construction.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStoreSubscription;

public final class AdjustSubscriptionRunnable implements Runnable {
   public final int kind;
   public final ActivityHandler handler;
   public final AdjustPlayStoreSubscription subscription;

   public AdjustSubscriptionRunnable(ActivityHandler handler, AdjustPlayStoreSubscription subscription, int kind) {
      super();
      this.kind = kind;
      this.handler = handler;
      this.subscription = subscription;
   }

   @Override
   public final void run() {
      // Kind 0 calls E; every other value, including negatives, falls to w.
      switch(this.kind) {
      case 0:
         ActivityHandler.E(this.handler, this.subscription);
         return;
      default:
         ActivityHandler.w(this.handler, this.subscription);
      }
   }
}
