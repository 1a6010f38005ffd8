/*
 * Dagger module with a single provider method that returns the boolean true.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash;

import dagger.Module;
import dagger.Provides;

@Module
public final class SplashViewModel_HiltModules$KeyModule {
  private SplashViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
