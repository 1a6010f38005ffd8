/*
 * Function0 whose invoke() picks a branch by the index fixed at construction; each branch reads
 * the INSTANCE field of one of two top-bar singleton classes, and every branch returns Unit.
 */
package jp.co.valvilio.slide.feature.linkshare.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkShareTopBarLambda implements Function0 {
   public final int index;

   public LinkShareTopBarLambda(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      Unit result;
      // Indexes 0 and 1 read the $3 singleton; 2, 3 and any other value, such as 7 or -1, read the
      // $4 one. Reading INSTANCE initialises that class on first use.
      switch(this.index) {
      case 0:
         ComposableSingletons$LinkShareTopBarKt$3 singleton0 = ComposableSingletons$LinkShareTopBarKt$3.INSTANCE;
         result = Unit.INSTANCE;
         break;
      case 1:
         ComposableSingletons$LinkShareTopBarKt$3 singleton1 = ComposableSingletons$LinkShareTopBarKt$3.INSTANCE;
         result = Unit.INSTANCE;
         break;
      case 2:
         ComposableSingletons$LinkShareTopBarKt$4 singleton2 = ComposableSingletons$LinkShareTopBarKt$4.INSTANCE;
         result = Unit.INSTANCE;
         break;
      case 3:
         ComposableSingletons$LinkShareTopBarKt$4 singleton3 = ComposableSingletons$LinkShareTopBarKt$4.INSTANCE;
         result = Unit.INSTANCE;
         break;
      default:
         ComposableSingletons$LinkShareTopBarKt$4 singletonDefault = ComposableSingletons$LinkShareTopBarKt$4.INSTANCE;
         result = Unit.INSTANCE;
      }

      return result;
   }
}
