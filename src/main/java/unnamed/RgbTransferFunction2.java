/*
 * Adapts a single gamma value to the DoubleFunction interface. Each input goes, with the stored
 * gamma, to a static Rgb helper picked by kind: 0 selects Rgb.f, and any other value selects
 * Rgb.i.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferFunction2 implements DoubleFunction {
  public final int kind;
  public final double gamma;

  public RgbTransferFunction2(double gamma, int kind) {
    this.kind = kind;
    this.gamma = gamma;
  }

  @Override
  public final double invoke(double value) {
    switch (this.kind) {
      case 0:
        return Rgb.f(this.gamma, value);
      default:
        return Rgb.i(this.gamma, value);
    }
  }
}
