/*
 * Binds EditUserPrefsViewModel as its ViewModel supertype. The abstract method has no body because
 * Dagger implements the binding itself.
 */
package jp.co.valvilio.slide.debug.debugapp.userprefs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class EditUserPrefsViewModel_HiltModules$BindsModule {
  private EditUserPrefsViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(EditUserPrefsViewModel vm);
}
