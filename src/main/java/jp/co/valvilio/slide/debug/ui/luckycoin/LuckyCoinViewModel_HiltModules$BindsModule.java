/*
 * Binds LuckyCoinViewModel as its ViewModel supertype. The abstract method has no body because
 * Dagger implements the binding.
 */
package jp.co.valvilio.slide.debug.ui.luckycoin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class LuckyCoinViewModel_HiltModules$BindsModule {
  private LuckyCoinViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(LuckyCoinViewModel vm);
}
