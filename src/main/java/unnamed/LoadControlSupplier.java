/*
 * Guava Supplier that hands the stored LoadControl to ExoPlayer.Builder.u for kind 0, or to
 * ExoPlayer.Builder.a for any other kind, and calls it again on every get.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
   public final LoadControl loadControl;
   public final int kind;

   public LoadControlSupplier(LoadControl loadControl, int kind) {
      this.kind = kind;
      this.loadControl = loadControl;
   }

   @Override
   public final Object get() {
      Object result;
      switch(this.kind) {
      case 0:
         result = ExoPlayer.Builder.u(this.loadControl);
         break;
      default:
         result = ExoPlayer.Builder.a(this.loadControl);
      }

      return result;
   }
}
