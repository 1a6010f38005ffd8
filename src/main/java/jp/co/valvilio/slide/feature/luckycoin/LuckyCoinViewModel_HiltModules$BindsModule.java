package jp.co.valvilio.slide.feature.luckycoin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds LuckyCoinViewModel as a ViewModel in Hilt's view-model map.
 */
@Module
public abstract class LuckyCoinViewModel_HiltModules$BindsModule {
  private LuckyCoinViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(LuckyCoinViewModel vm);
}
