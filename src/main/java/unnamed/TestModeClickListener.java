/*
 * Routes a click to one of four static methods on a test-mode owner object, passing the owner and
 * the clicked view. The kind chosen when the listener is made decides which method runs.
 */
package unnamed;

import android.view.View;

public final class TestModeClickListener implements View.OnClickListener {
   public final int kind;
   public final com.applovin.impl.mediation.debugger.ui.testmode.a owner;

   public TestModeClickListener(com.applovin.impl.mediation.debugger.ui.testmode.a owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Kinds 0, 1 and 2 map to d, c and b in that order; any other value goes to a.
      switch(this.kind) {
      case 0:
         com.applovin.impl.mediation.debugger.ui.testmode.a.d(this.owner, view);
         return;
      case 1:
         com.applovin.impl.mediation.debugger.ui.testmode.a.c(this.owner, view);
         return;
      case 2:
         com.applovin.impl.mediation.debugger.ui.testmode.a.b(this.owner, view);
         return;
      default:
         com.applovin.impl.mediation.debugger.ui.testmode.a.a(this.owner, view);
      }
   }
}
