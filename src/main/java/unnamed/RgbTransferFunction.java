/*
 * Adapts one of two static Rgb methods into a DoubleFunction bound to a given Rgb instance.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferFunction implements DoubleFunction {
   public final int kind;
   public final Rgb rgb;

   public RgbTransferFunction(Rgb rgb, int kind) {
      super();
      this.kind = kind;
      this.rgb = rgb;
   }

   @Override
   public final double invoke(double value) {
      // Kind 0 applies Rgb.b to the value; every other kind applies Rgb.a.
      switch(this.kind) {
      case 0:
         return Rgb.b(this.rgb, value);
      default:
         return Rgb.a(this.rgb, value);
      }
   }
}
