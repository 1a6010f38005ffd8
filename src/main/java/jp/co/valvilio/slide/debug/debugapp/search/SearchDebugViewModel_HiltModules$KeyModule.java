package jp.co.valvilio.slide.debug.debugapp.search;

import dagger.Provides;

/**
 * Marks SearchDebugViewModel as a Hilt ViewModel key: provides only the constant true. Its private constructor
 * blocks instantiation.
 */
@dagger.Module
public final class SearchDebugViewModel_HiltModules$KeyModule {
  private SearchDebugViewModel_HiltModules$KeyModule() {}

  @Provides
  public static boolean provideKey() {
    return true;
  }
}
