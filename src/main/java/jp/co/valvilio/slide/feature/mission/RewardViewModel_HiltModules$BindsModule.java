/*
 * Dagger module binding RewardViewModel to the ViewModel type; its private constructor prevents
 * instantiation.
 */
package jp.co.valvilio.slide.feature.mission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class RewardViewModel_HiltModules$BindsModule {
  private RewardViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(RewardViewModel vm);
}
