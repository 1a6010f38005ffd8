/*
 * Carries an mb target and a LevelPlay ad info so that one of two static mb methods receives both
 * when run.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class LevelPlayAdInfoRunnable implements Runnable {
   public final int kind;
   public final com.ironsource.mb target;
   public final LevelPlayAdInfo adInfo;

   public LevelPlayAdInfoRunnable(com.ironsource.mb target, LevelPlayAdInfo adInfo, int kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.adInfo = adInfo;
   }

   @Override
   public final void run() {
      // Kind 0 calls j; every other kind calls f, both with the same target and ad info.
      switch(this.kind) {
      case 0:
         com.ironsource.mb.j(this.target, this.adInfo);
         return;
      default:
         com.ironsource.mb.f(this.target, this.adInfo);
      }
   }
}
