/*
 * Dagger module whose single provider always supplies the constant true as a boolean binding.
 */
package jp.co.valvilio.slide.common.user;

import dagger.Provides;

@dagger.Module
public final class UserViewModel_HiltModules$KeyModule {
  private UserViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
