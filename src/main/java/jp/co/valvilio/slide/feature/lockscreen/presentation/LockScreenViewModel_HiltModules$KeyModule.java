/*
 * Supplies a single boolean value, true, to the Dagger graph through a static provider method. The
 * class only carries annotations and is never instantiated.
 */
package jp.co.valvilio.slide.feature.lockscreen.presentation;

import dagger.Module;
import dagger.Provides;

@Module
public final class LockScreenViewModel_HiltModules$KeyModule {
  private LockScreenViewModel_HiltModules$KeyModule() {}

  /**
   * Because the method is static, Dagger can call it without an instance of this module, which the
   * private constructor would prevent anyway.
   */
  @Provides
  public static boolean provide() {
    return true;
  }
}
