/*
 * Dagger module whose single provider returns a constant true; the private constructor blocks
 * instantiation.
 */
package jp.co.valvilio.slide.feature.omikuji;

import dagger.Provides;

@dagger.Module
public final class OmikujiViewModel_HiltModules$KeyModule {
  private OmikujiViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideEnabled() {
    return true;
  }
}
