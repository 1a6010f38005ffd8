/*
 * Binds SeePointViewModel as its ViewModel supertype. The abstract method has no body because
 * Dagger implements the binding.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SeePointViewModel_HiltModules$BindsModule {
  private SeePointViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(SeePointViewModel vm);
}
