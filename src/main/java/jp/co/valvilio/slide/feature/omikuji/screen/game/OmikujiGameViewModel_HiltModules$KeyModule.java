/*
 * Dagger module whose single provider always returns true; its private constructor blocks outside
 * instantiation.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.game;

import dagger.Provides;

@dagger.Module
public final class OmikujiGameViewModel_HiltModules$KeyModule {
  private OmikujiGameViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideEnabled() {
    return true;
  }
}
