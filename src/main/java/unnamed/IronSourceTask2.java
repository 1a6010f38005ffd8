/*
 * Defers a call on the stored re and ne pair. Kind 0 passes the pair to Ae$a.c, and any other kind
 * passes it to ze.i. Both fields are final, so every run repeats the same call.
 */
package unnamed;

import com.ironsource.Ae$a;
import com.ironsource.ne;
import com.ironsource.re;
import com.ironsource.ze;

public final class IronSourceTask2 implements Runnable {
  public final int kind;
  public final re target;
  public final ne argument;

  public IronSourceTask2(re reVar, ne neVar, int i) {
    this.kind = i;
    this.target = reVar;
    this.argument = neVar;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        re reVar = this.target;
        ne neVar = this.argument;
        Ae$a.c(reVar, neVar);
        return;
      default:
        re reVar2 = this.target;
        ne neVar2 = this.argument;
        ze.i(reVar2, neVar2);
        return;
    }
  }
}
