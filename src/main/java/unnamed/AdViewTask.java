/*
 * Runnable that passes the ad view and callback to com.applovin.impl.w1.d for kind 0, w1.h for
 * kind 1, or w1.e for any other kind.
 */
package unnamed;

public final class AdViewTask implements Runnable {
   public final com.applovin.impl.adview.g adView;
   public final int kind;
   public final Runnable callback;

   public AdViewTask(com.applovin.impl.adview.g adView, Runnable callback, int kind) {
      this.kind = kind;
      this.adView = adView;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         com.applovin.impl.w1.d(this.adView, this.callback);
         break;
      case 1:
         com.applovin.impl.w1.h(this.adView, this.callback);
         break;
      // Every kind other than 0 and 1, not only 2, takes this path.
      default:
         com.applovin.impl.w1.e(this.adView, this.callback);
      }

   }
}
