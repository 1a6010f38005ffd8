/*
 * Provides a constant string holding EditUserPrefsViewModel's fully qualified class name. The
 * private constructor blocks instances because the provider is static.
 */
package jp.co.valvilio.slide.debug.debugapp.userprefs;

import dagger.Provides;

@dagger.Module
public final class EditUserPrefsViewModel_HiltModules$KeyModule {
  private EditUserPrefsViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static String provide() {
    return "jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel";
  }
}
