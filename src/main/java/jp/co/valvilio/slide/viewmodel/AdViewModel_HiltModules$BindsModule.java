/*
 * Dagger module that binds AdViewModel to the ViewModel type. The private constructor keeps it
 * from being instantiated.
 */
package jp.co.valvilio.slide.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdViewModel_HiltModules$BindsModule {
  private AdViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(AdViewModel vm);
}
