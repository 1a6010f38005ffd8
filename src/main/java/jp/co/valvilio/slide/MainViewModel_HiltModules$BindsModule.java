package jp.co.valvilio.slide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Binds {@code MainViewModel} as a {@link ViewModel}.
 */
@dagger.Module
public abstract class MainViewModel_HiltModules$BindsModule {
  /**
   * A private constructor means no instances; the class only declares bindings.
   */
  private MainViewModel_HiltModules$BindsModule() {
  }

  /**
   * Makes MainViewModel available as a ViewModel.
   */
  @Binds
  public abstract ViewModel binds(MainViewModel vm);
}
