/*
 * Declares a Dagger module that exposes LockScreenViewModel under the ViewModel supertype. Dagger
 * reads only its annotations and never instantiates it. Callers that ask for a ViewModel from the
 * graph this module joins are handed the LockScreenViewModel instance that Dagger already knows
 * how to build.
 */
package jp.co.valvilio.slide.feature.lockscreen.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LockScreenViewModel_HiltModules$BindsModule {
  /**
   * The private constructor means nothing can instantiate or subclass this module from outside.
   */
  private LockScreenViewModel_HiltModules$BindsModule() {}

  /**
   * Being abstract, this method has no body. Dagger treats its parameter type as the
   * implementation of its return type, so no factory code is needed.
   */
  @Binds
  public abstract ViewModel binds(LockScreenViewModel vm);
}
