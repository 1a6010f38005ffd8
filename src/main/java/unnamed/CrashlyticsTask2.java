/*
 * A Runnable that carries a CrashlyticsCore, a timestamp and a message and, when run, passes all
 * three to one of two static CrashlyticsCore methods picked by caseIndex.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsTask2 implements Runnable {
   public final int caseIndex;
   public final CrashlyticsCore core;
   public final long timestamp;
   public final String message;

   public CrashlyticsTask2(CrashlyticsCore core, long timestamp, String message, int caseIndex) {
      this.caseIndex = caseIndex;
      this.core = core;
      this.timestamp = timestamp;
      this.message = message;
   }

   @Override
   public final void run() {
      // Only 0 selects e; every other value, negatives included, selects a.
      switch(this.caseIndex) {
         case 0:
            CrashlyticsCore.e(this.core, this.timestamp, this.message);
            break;
         default:
            CrashlyticsCore.a(this.core, this.timestamp, this.message);
      }
   }
}
