/*
 * Provides a constant true boolean binding for EditUserPrefsViewModel's key module.
 */
package jp.co.valvilio.slide.debug.userprefs;

import dagger.Provides;

@dagger.Module
public final class EditUserPrefsViewModel_HiltModules$KeyModule {
  private EditUserPrefsViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
