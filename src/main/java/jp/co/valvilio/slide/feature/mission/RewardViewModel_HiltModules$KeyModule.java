/*
 * Dagger module supplying a constant true boolean; its private constructor blocks outside
 * instantiation.
 */
package jp.co.valvilio.slide.feature.mission;

import dagger.Provides;

@dagger.Module
public final class RewardViewModel_HiltModules$KeyModule {
  private RewardViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideEnabled() {
    return true;
  }
}
