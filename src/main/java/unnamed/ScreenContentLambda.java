/*
 * Re-runs one of three text composables, two from the home ad screen and one from the video
 * overlay, with a stored modifier, text and changed mask. It works as a Function2 that takes the
 * Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  // Selects which composable invoke() renders.
  public final int id;
  public final int changed;
  public final Modifier modifier;
  public final String text;

  /**
   * The mask comes before the id, so new ScreenContentLambda(m, "x", 6, 1) draws HomeAdCaption
   * with mask 6.
   */
  public ScreenContentLambda(Modifier modifier, String str, int i, int i2) {
    this.id = i2;
    this.modifier = modifier;
    this.text = str;
    this.changed = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    Unit unit;
    switch (this.id) {
      case 0:
        // The next line throws NullPointerException if the second argument is null. The value
        // itself is unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        unit = Unit.INSTANCE;
        // Bit 0 is set before updateChangedFlags, so a stored mask of 6 goes in as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeAdScreenKt.HomeAdText(this.modifier, this.text, composer, updateChangedFlags);
        return unit;
      case 1:
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        unit = Unit.INSTANCE;
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeAdScreenKt.HomeAdCaption(this.modifier, this.text, composer2, updateChangedFlags2);
        return unit;
      // Any id other than 0 or 1 draws VideoOverlayText.
      default:
        Composer composer3 = (Composer) obj;
        ((Integer) obj2).intValue();
        ShortsContent.Video previewVideo = VideoOverlayKt.previewVideo;
        unit = Unit.INSTANCE;
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VideoOverlayKt.VideoOverlayText(this.modifier, this.text, composer3, updateChangedFlags3);
        return unit;
    }
  }
}
