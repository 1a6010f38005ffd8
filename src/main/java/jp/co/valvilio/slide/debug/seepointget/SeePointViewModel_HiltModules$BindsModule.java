/*
 * Dagger module whose abstract binding supplies SeePointViewModel wherever a ViewModel is
 * requested.
 */
package jp.co.valvilio.slide.debug.seepointget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SeePointViewModel_HiltModules$BindsModule {
  private SeePointViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(SeePointViewModel vm);
}
