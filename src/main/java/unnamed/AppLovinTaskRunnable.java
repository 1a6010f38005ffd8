/*
 * Runs one of four static h0 methods on a stored target when executed, the method picked by the
 * kind given at construction.
 */
package unnamed;

public final class AppLovinTaskRunnable implements Runnable {
   public final int kind;
   public final com.applovin.impl.h0 target;

   public AppLovinTaskRunnable(com.applovin.impl.h0 target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Kinds 0, 1 and 2 map to m, k and l; any other value runs j.
      switch(this.kind) {
      case 0:
         com.applovin.impl.h0.m(this.target);
         return;
      case 1:
         com.applovin.impl.h0.k(this.target);
         return;
      case 2:
         com.applovin.impl.h0.l(this.target);
         return;
      default:
         com.applovin.impl.h0.j(this.target);
      }
   }
}
