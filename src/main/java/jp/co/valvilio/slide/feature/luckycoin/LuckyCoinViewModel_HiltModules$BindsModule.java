/*
 * Binds LuckyCoinViewModel into Hilt's ViewModel map under its fully qualified class name, so
 * Hilt's ViewModel factory can find it by that key. The private constructor keeps this abstract
 * module from being instantiated.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class LuckyCoinViewModel_HiltModules$BindsModule {
  private LuckyCoinViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @StringKey("jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(LuckyCoinViewModel vm);
}
