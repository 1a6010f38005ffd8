/*
 * Wraps a cb target so that one of four static cb methods runs on it when the runnable executes.
 */
package unnamed;

public final class IronSourceTaskRunnable implements Runnable {
   public final int kind;
   public final com.ironsource.cb target;

   public IronSourceTaskRunnable(com.ironsource.cb target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Kinds 0, 1 and 2 run h, k and l; any other value runs i.
      switch(this.kind) {
      case 0:
         com.ironsource.cb.h(this.target);
         return;
      case 1:
         com.ironsource.cb.k(this.target);
         return;
      case 2:
         com.ironsource.cb.l(this.target);
         return;
      default:
         com.ironsource.cb.i(this.target);
      }
   }
}
