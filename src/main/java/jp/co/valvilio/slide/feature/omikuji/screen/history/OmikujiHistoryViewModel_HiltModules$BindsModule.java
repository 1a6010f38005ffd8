/*
 * Dagger module binding OmikujiHistoryViewModel to the ViewModel type; the private constructor
 * prevents anyone creating the module.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OmikujiHistoryViewModel_HiltModules$BindsModule {
  private OmikujiHistoryViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(OmikujiHistoryViewModel vm);
}
