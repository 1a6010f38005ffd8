/*
 * Dagger module with one unqualified boolean binding that always yields true.
 */
package jp.co.valvilio.slide.feature.shorts.presentation;

import dagger.Provides;

@dagger.Module
public final class ShortsViewModel_HiltModules$KeyModule {
  private ShortsViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideFlag() {
    return true;
  }
}
