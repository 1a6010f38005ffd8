/*
 * Dagger module whose single provider always returns true; its private constructor blocks outside
 * instantiation.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.history;

import dagger.Provides;

@dagger.Module
public final class OmikujiHistoryViewModel_HiltModules$KeyModule {
  private OmikujiHistoryViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideEnabled() {
    return true;
  }
}
