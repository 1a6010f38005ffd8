/*
 * Dagger module with one static provider that always returns true; it cannot be instantiated.
 */
package jp.co.valvilio.slide.common.ads.presentation;

import dagger.Module;
import dagger.Provides;

@Module
public final class AdViewModel_HiltModules$KeyModule {
  private AdViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
