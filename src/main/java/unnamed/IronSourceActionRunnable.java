/*
 * Runs one of three ironSource static calls on a stored handler and payload, chosen by kind. The
 * two-argument constructor always sets kind 1. The three-argument one takes the payload first and
 * an explicit kind.
 */
package unnamed;

import com.ironsource.Ae;
import com.ironsource.re;

public final class IronSourceActionRunnable implements Runnable {
   public final int kind;
   public final com.ironsource.le handler;
   public final re payload;

   public IronSourceActionRunnable(com.ironsource.le handler, re payload) {
      super();
      this.kind = 1;
      this.handler = handler;
      this.payload = payload;
   }

   public IronSourceActionRunnable(re payload, com.ironsource.le handler, int kind) {
      super();
      this.kind = kind;
      this.payload = payload;
      this.handler = handler;
   }

   @Override
   public final void run() {
      // Kind 0 calls Ae.g, kind 1 calls Ae.a.b, and any other value calls ze.c, each with the
      // handler first and the payload second.
      switch(this.kind) {
      case 0:
         re firstPayload = this.payload;
         Ae.g(this.handler, firstPayload);
         return;
      case 1:
         Ae.a.b(this.handler, this.payload);
         return;
      default:
         re otherPayload = this.payload;
         com.ironsource.ze.c(this.handler, otherPayload);
      }
   }
}
