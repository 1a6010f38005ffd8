/*
 * Provides the same class-name string used as SplashViewModel's map key; the two strings must stay
 * identical.
 */
package jp.co.valvilio.slide.common.splash;

import dagger.Provides;

@dagger.Module
public final class SplashViewModel_HiltModules$KeyModule {
  private SplashViewModel_HiltModules$KeyModule() {}

  @Provides
  public static String provideSplashViewModelKey() {
    return "jp.co.valvilio.slide.common.splash.SplashViewModel";
  }
}
