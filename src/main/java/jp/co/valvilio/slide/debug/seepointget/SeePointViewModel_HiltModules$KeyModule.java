/*
 * Dagger module that provides a constant true boolean binding for SeePointViewModel's key module.
 */
package jp.co.valvilio.slide.debug.seepointget;

import dagger.Provides;

@dagger.Module
public final class SeePointViewModel_HiltModules$KeyModule {
  private SeePointViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
