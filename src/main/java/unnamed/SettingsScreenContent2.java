/*
 * Captures the arguments of a SettingsItem composable call so Compose can replay it through
 * Function2 with a new composer. The stored changed and defaults masks are passed on with the
 * call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.setting.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent2 implements Function2 {
   public final Modifier modifier;
   public final int iconResId;
   public final int titleResId;
   public final String label;
   public final boolean enabled;
   public final Function0 onClick;
   public final int changed;
   /**
    * defaults reaches SettingsItem untouched, unlike changed, which gets its lowest bit set and
    * then passes through updateChangedFlags.
    */
   public final int defaults;

   public SettingsScreenContent2(Modifier modifier, int iconResId, int titleResId, String label, boolean enabled, Function0 onClick, int changed, int defaults) {
      super();
      this.modifier = modifier;
      this.iconResId = iconResId;
      this.titleResId = titleResId;
      this.label = label;
      this.enabled = enabled;
      this.onClick = onClick;
      this.changed = changed;
      this.defaults = defaults;
   }

   // Re-invokes the composable during recomposition with the forced-change bit set.
   @Override
   public final Object invoke(Object composer, Object changedArg) {
      Modifier modifier = this.modifier;
      int iconResId = this.iconResId;
      int titleResId = this.titleResId;
      String label = this.label;
      boolean enabled = this.enabled;
      Function0 onClick = this.onClick;
      // For example, a changed value of 0 becomes 1 before updateChangedFlags. The changedArg from
      // the caller is never read.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The composer argument must be a Composer or the cast throws.
      SettingsScreenKt.SettingsItem(modifier, iconResId, titleResId, label, enabled, onClick, (Composer)composer, updatedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
