/*
 * Lets one of six composables be invoked again as a Kotlin Function2, taking a Composer and an
 * Integer. Each kind calls its composable with the stored condition, content and change flags. The
 * Integer is only unboxed, so its value has no effect, but a null second argument throws
 * NullPointerException. Every kind passes updateChangedFlags(changed | 1), which sets the lowest
 * bit of the stored flags before the runtime adjusts them; for example, a stored changed of 6
 * becomes 7 before that call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import jp.co.valvilio.slide.common.util.ComposeUtilKt;
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementColors;
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementThemeKt;
import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverThemeData;
import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverThemeKt;
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareThemeData;
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareThemeKt;
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeComposable implements Function2 {
   /**
    * Typed as kotlin.Function so it can hold a two-argument composable lambda for kinds 0 to 4, or
    * a Function0 for the loading overlay.
    */
   public final Function content;
   /**
    * The caller's change flags. They are never updated here, so each invoke derives its flags from
    * this same value.
    */
   public final int changed;
   public final boolean condition;
   public final int kind;

   public ThemeComposable(boolean condition, Function content, int changed, int kind) {
      this.kind = kind;
      this.condition = condition;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Function2 function;
      Integer flags;
      Composer composer;
      switch(this.kind) {
      case 0: {
         function = (Function2)this.content;
         composer = (Composer)first;
         ((Integer)second).intValue();
         ProvidableCompositionLocal<AnnouncementColors> colors = AnnouncementThemeKt.LocalAnnouncementColors;
         AnnouncementThemeKt.AnnouncementTheme(this.condition, function, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 1: {
         function = (Function2)this.content;
         composer = (Composer)first;
         ((Integer)second).intValue();
         ProvidableCompositionLocal<AppDriverThemeData> themeData = AppDriverThemeKt.LocalAppDriverThemeData;
         AppDriverThemeKt.AppDriverTheme(this.condition, function, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 2: {
         function = (Function2)this.content;
         composer = (Composer)first;
         ((Integer)second).intValue();
         ProvidableCompositionLocal<LinkShareThemeData> themeData = LinkShareThemeKt.LocalLinkShareThemeData;
         LinkShareThemeKt.LinkShareTheme(this.condition, function, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 3:
         function = (Function2)this.content;
         composer = (Composer)first;
         flags = (Integer)second;
         flags.intValue();
         // Kind 3 goes to NavComposeUtils_androidKt.a with the same argument shape as the themed
         // kinds.
         NavComposeUtils_androidKt.a(this.condition, function, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      case 4:
         function = (Function2)this.content;
         composer = (Composer)first;
         ((Integer)second).intValue();
         ThemeKt.lockScreenCouponAdTheme(this.condition, function, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      default:
         // The default kind casts content to Function0, so an instance with an unlisted kind that
         // stores a two-argument lambda throws ClassCastException here.
         Function0 action = (Function0)this.content;
         composer = (Composer)first;
         flags = (Integer)second;
         flags.intValue();
         ComposeUtilKt.loadingOverlay(this.condition, (Function0)action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
   }
}
