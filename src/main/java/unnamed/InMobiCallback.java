/*
 * Adapts a Function1 call to one of three static helpers, each taking the stored l1 target and the
 * call's argument.
 */
package unnamed;

import com.inmobi.media.W;
import com.inmobi.media.a6;
import com.inmobi.media.h1;
import com.inmobi.media.j1;
import com.inmobi.media.l1;

import kotlin.jvm.functions.Function1;

public final class InMobiCallback implements Function1 {
  public final int kind;
  public final l1 target;

  public InMobiCallback(l1 target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object obj) {
    // Kind 0 casts the argument to W for h1.a, and kind 1 does the same for j1.a. Any other kind
    // casts it to a6 for l1.a. An argument of the wrong type throws ClassCastException.
    switch (this.kind) {
      case 0:
        l1 target = this.target;
        return h1.a(target, (W) obj);
      case 1:
        l1 target2 = this.target;
        return j1.a(target2, (W) obj);
      default:
        return l1.a(this.target, (a6) obj);
    }
  }
}
