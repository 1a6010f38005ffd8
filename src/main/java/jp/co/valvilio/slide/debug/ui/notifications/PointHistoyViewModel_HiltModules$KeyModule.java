/*
 * Dagger module providing the fully qualified PointHistoyViewModel class name as a String; the
 * private constructor means only the static provider is used.
 */
package jp.co.valvilio.slide.debug.ui.notifications;

import dagger.Provides;

@dagger.Module
public final class PointHistoyViewModel_HiltModules$KeyModule {
   private PointHistoyViewModel_HiltModules$KeyModule() {}

   @Provides
   public static String provide() {
      return "jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel";
   }
}
