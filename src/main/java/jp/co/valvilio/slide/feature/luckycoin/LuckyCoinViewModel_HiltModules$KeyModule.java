/*
 * Provides the constant true through a static method, and the private constructor blocks
 * instantiation.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import dagger.Module;
import dagger.Provides;

@Module
public final class LuckyCoinViewModel_HiltModules$KeyModule {
  private LuckyCoinViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideViewModelKey() {
    return true;
  }
}
