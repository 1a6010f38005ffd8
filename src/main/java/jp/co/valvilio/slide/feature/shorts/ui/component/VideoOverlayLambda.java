/*
 * No-argument Kotlin function that reads the composable singletons holder's INSTANCE, which
 * initializes that class, and then returns Unit.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoOverlayLambda implements Function0 {
   @Override
   public final Object invoke() {
      ComposableSingletons$VideoOverlayKt singleton = ComposableSingletons$VideoOverlayKt.INSTANCE;
      return Unit.INSTANCE;
   }
}
