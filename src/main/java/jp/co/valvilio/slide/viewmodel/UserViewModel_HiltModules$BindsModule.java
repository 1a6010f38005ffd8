/*
 * Dagger module that binds UserViewModel to the ViewModel type. The private constructor keeps it
 * from being instantiated.
 */
package jp.co.valvilio.slide.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserViewModel_HiltModules$BindsModule {
  private UserViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(UserViewModel vm);
}
