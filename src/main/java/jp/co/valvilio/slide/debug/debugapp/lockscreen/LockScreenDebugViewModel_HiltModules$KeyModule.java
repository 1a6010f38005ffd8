package jp.co.valvilio.slide.debug.debugapp.lockscreen;

import dagger.Provides;

/**
 * Marks LockScreenDebugViewModel as a Hilt ViewModel key: provides only the constant true. Its private constructor
 * blocks instantiation.
 */
@dagger.Module
public final class LockScreenDebugViewModel_HiltModules$KeyModule {
  private LockScreenDebugViewModel_HiltModules$KeyModule() {}

  @Provides
  public static boolean provideKey() {
    return true;
  }
}
