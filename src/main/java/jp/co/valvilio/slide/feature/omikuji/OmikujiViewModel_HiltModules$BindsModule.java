/*
 * Dagger module binding OmikujiViewModel to the ViewModel type; the private constructor prevents
 * creating the module.
 */
package jp.co.valvilio.slide.feature.omikuji;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OmikujiViewModel_HiltModules$BindsModule {
  private OmikujiViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(OmikujiViewModel vm);
}
