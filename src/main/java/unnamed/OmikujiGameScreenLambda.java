/*
 * Re-runs OmikujiGameContent with six values captured at construction, as a Function2 that takes
 * the Composer. Unlike the id-switching lambdas, it always calls the same composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OmikujiGameScreenLambda implements Function2 {
  public final int index;
  public final String text;
  public final Function1 callback;
  public final boolean enabled;
  public final boolean visible;
  /**
   * Changed-parameter mask. Bit 0 is set before it is passed on, so a stored 0 becomes 1.
   */
  public final int changed;

  public OmikujiGameScreenLambda(int i, String str, Function1 function1, boolean z, boolean z2, int i2) {
    this.index = i;
    this.text = str;
    this.callback = function1;
    this.enabled = z;
    this.visible = z2;
    this.changed = i2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // The second argument is only checked for null on the next line, which throws
    // NullPointerException if it is null. Its value is not used.
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    String str = this.text;
    Function1 function1 = this.callback;
    boolean z = this.enabled;
    boolean z2 = this.visible;
    int i = this.index;
    // Stored values are passed in constructor order, with the Composer and the adjusted mask last.
    OmikujiGameScreenKt.OmikujiGameContent(i, str, function1, z, z2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    return Unit.INSTANCE;
  }
}
