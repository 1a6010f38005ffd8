/*
 * Provides a constant string holding SeePointViewModel's fully qualified class name. The private
 * constructor blocks instances because the provider is static.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget;

import dagger.Provides;

@dagger.Module
public final class SeePointViewModel_HiltModules$KeyModule {
  private SeePointViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static String provide() {
    return "jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel";
  }
}
