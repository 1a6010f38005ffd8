/*
 * Defers one of two static v1 calls on a stored ma target until run, picked by kind.
 */
package unnamed;

public final class IronSourceCallbackRunnable implements Runnable {
   public final int kind;
   public final com.ironsource.ma target;

   public IronSourceCallbackRunnable(com.ironsource.ma target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Kind 0 calls f; every other kind, including values above 1, calls e.
      switch(this.kind) {
      case 0:
         com.ironsource.ma firstTarget = this.target;
         com.ironsource.v1.f(firstTarget);
         return;
      default:
         com.ironsource.ma otherTarget = this.target;
         com.ironsource.v1.e(otherTarget);
      }
   }
}
