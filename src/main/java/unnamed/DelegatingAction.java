/*
 * Wraps a Kotlin no-argument function so it can run through Function0, with kind choosing between
 * running it directly and handing it to com.inmobi.media.d.b.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
   public final Function0 action;
   public final int kind;

   public DelegatingAction(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      // Kinds 0 through 3 behave the same: run the action, drop its result and return Unit.
      case 0:
         this.action.invoke();
         result = Unit.INSTANCE;
         break;
      case 1:
         this.action.invoke();
         result = Unit.INSTANCE;
         break;
      case 2:
         this.action.invoke();
         result = Unit.INSTANCE;
         break;
      case 3:
         this.action.invoke();
         result = Unit.INSTANCE;
         break;
      default:
         result = com.inmobi.media.d.b(this.action);
      }

      return result;
   }
}
