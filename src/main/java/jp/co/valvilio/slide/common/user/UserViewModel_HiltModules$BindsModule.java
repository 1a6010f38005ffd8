/*
 * Dagger module that binds UserViewModel to the ViewModel type, so it is supplied wherever a
 * ViewModel is requested.
 */
package jp.co.valvilio.slide.common.user;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class UserViewModel_HiltModules$BindsModule {
  private UserViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(UserViewModel vm);
}
