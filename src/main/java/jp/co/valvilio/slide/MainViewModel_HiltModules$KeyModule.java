/*
 * Dagger module with a single provider method, which always returns the constant true.
 */
package jp.co.valvilio.slide;

import dagger.Provides;

@dagger.Module
public final class MainViewModel_HiltModules$KeyModule {
  private MainViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
