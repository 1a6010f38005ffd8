/*
 * No-argument Kotlin function that reads the coupon-ad composable singletons holder's INSTANCE,
 * which initializes that class, and then returns Unit.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShortsCouponAdLambda implements Function0 {
   @Override
   public final Object invoke() {
      ComposableSingletons$ShortsCouponAdUiKt singleton = ComposableSingletons$ShortsCouponAdUiKt.INSTANCE;
      return Unit.INSTANCE;
   }
}
