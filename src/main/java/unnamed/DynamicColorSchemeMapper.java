/*
 * Maps a DynamicScheme to one of thirty MaterialDynamicColors results, so a fixed color role can
 * be passed around as a Function. Which of the thirty static methods runs is fixed by kind when
 * the mapper is built. The scheme is the only input per call.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSchemeMapper implements Function {
   // Selects which dynamic color is resolved for the scheme.
   public final int kind;

   public DynamicColorSchemeMapper(int kind) {
      super();
      this.kind = kind;
   }

   /**
    * Holds no state beyond kind, so one instance can be applied to any number of schemes. Each
    * call forwards straight to a static method and returns its result untouched.
    */
   @Override
   public final Object apply(Object input) {
      // The input must be a DynamicScheme; anything else throws ClassCastException before the
      // switch runs.
      DynamicScheme scheme = (DynamicScheme)input;
      // Kinds 0 through 28 each select their own method. A kind of 29, any larger value or a
      // negative all go to V1, so an out-of-range kind yields the V1 color rather than failing.
      switch(this.kind) {
      case 0:
         return MaterialDynamicColors.T(scheme);
      case 1:
         return MaterialDynamicColors.U1(scheme);
      case 2:
         return MaterialDynamicColors.W(scheme);
      case 3:
         return MaterialDynamicColors.r(scheme);
      case 4:
         return MaterialDynamicColors.D1(scheme);
      case 5:
         return MaterialDynamicColors.d0(scheme);
      case 6:
         return MaterialDynamicColors.k0(scheme);
      case 7:
         return MaterialDynamicColors.u0(scheme);
      case 8:
         return MaterialDynamicColors.O(scheme);
      case 9:
         return MaterialDynamicColors.x0(scheme);
      case 10:
         return MaterialDynamicColors.q0(scheme);
      case 11:
         return MaterialDynamicColors.b1(scheme);
      case 12:
         return MaterialDynamicColors.J0(scheme);
      case 13:
         return MaterialDynamicColors.E(scheme);
      case 14:
         return MaterialDynamicColors.x1(scheme);
      case 15:
         return MaterialDynamicColors.f2(scheme);
      case 16:
         return MaterialDynamicColors.O1(scheme);
      case 17:
         return MaterialDynamicColors.k(scheme);
      case 18:
         return MaterialDynamicColors.c1(scheme);
      case 19:
         return MaterialDynamicColors.G0(scheme);
      case 20:
         return MaterialDynamicColors.j(scheme);
      case 21:
         return MaterialDynamicColors.s1(scheme);
      case 22:
         return MaterialDynamicColors.c2(scheme);
      case 23:
         return MaterialDynamicColors.v(scheme);
      case 24:
         return MaterialDynamicColors.Z(scheme);
      case 25:
         return MaterialDynamicColors.m0(scheme);
      case 26:
         return MaterialDynamicColors.G1(scheme);
      case 27:
         return MaterialDynamicColors.r1(scheme);
      case 28:
         return MaterialDynamicColors.Q0(scheme);
      default:
         return MaterialDynamicColors.V1(scheme);
      }
   }
}
