/*
 * Dagger module binding OmikujiGameViewModel to the ViewModel type; the private constructor
 * prevents anyone creating the module.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.game;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OmikujiGameViewModel_HiltModules$BindsModule {
  private OmikujiGameViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(OmikujiGameViewModel vm);
}
