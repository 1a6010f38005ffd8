/*
 * Dagger module providing the fully qualified SlideWebViewModel class name as a String through a
 * static provider.
 */
package jp.co.valvilio.slide.debug.ui.webview;

import dagger.Provides;

@dagger.Module
public final class SlideWebViewModel_HiltModules$KeyModule {
   private SlideWebViewModel_HiltModules$KeyModule() {}

   @Provides
   public static String provide() {
      return "jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel";
   }
}
