/*
 * Holds every argument of a SearchButton composable call so Compose can run it again as a
 * Function2 taking a composer and changed flags. Each invoke replays the stored values, so a
 * recomposition redraws the button with exactly what was captured at construction. Only the
 * changed mask is altered on the way through.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchButtonContent implements Function2 {
   public final Modifier modifier;
   public final Function0 onClick;
   public final boolean enabled;
   public final RoundedCornerShape shape;
   public final String text;
   /**
    * The three long values pass through to SearchButton in constructor order; swapping two of them
    * changes which parameter each one reaches.
    */
   public final long firstPackedValue;
   public final long secondPackedValue;
   public final long thirdPackedValue;
   /**
    * Both fields are object types and pass on as is, null included.
    */
   public final Integer iconResId;
   public final Color iconTint;
   public final int changed;

   public SearchButtonContent(Modifier modifier, Function0 onClick, boolean enabled, RoundedCornerShape shape, String text, long firstPackedValue, long secondPackedValue, long thirdPackedValue, Integer iconResId, Color iconTint, int changed) {
      super();
      this.modifier = modifier;
      this.onClick = onClick;
      this.enabled = enabled;
      this.shape = shape;
      this.text = text;
      this.firstPackedValue = firstPackedValue;
      this.secondPackedValue = secondPackedValue;
      this.thirdPackedValue = thirdPackedValue;
      this.iconResId = iconResId;
      this.iconTint = iconTint;
      this.changed = changed;
   }

   // Re-invokes the composable during recomposition with the forced-change bit set.
   @Override
   public final Object invoke(Object composer, Object changedArg) {
      // changedArg is never read; the flags for the call come only from the stored changed value.
      Modifier modifier = this.modifier;
      Function0 onClick = this.onClick;
      boolean enabled = this.enabled;
      RoundedCornerShape shape = this.shape;
      String text = this.text;
      long firstPackedValue = this.firstPackedValue;
      long secondPackedValue = this.secondPackedValue;
      long thirdPackedValue = this.thirdPackedValue;
      Integer iconResId = this.iconResId;
      Color iconTint = this.iconTint;
      // OR-ing with 1 sets the lowest bit; for example, a changed value of 6 (binary 110) becomes
      // 7 (binary 111) before updateChangedFlags adjusts it.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The composer argument must be a Composer or the cast throws. Unit is returned because
      // Function2 has to yield an object.
      SearchButtonKt.SearchButton(modifier, onClick, enabled, shape, text, firstPackedValue, secondPackedValue, thirdPackedValue, iconResId, iconTint, (Composer)composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
