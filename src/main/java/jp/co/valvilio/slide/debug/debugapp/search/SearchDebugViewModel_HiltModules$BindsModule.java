package jp.co.valvilio.slide.debug.debugapp.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Binds SearchDebugViewModel as a ViewModel. The private constructor blocks instantiation.
 */
@dagger.Module
public abstract class SearchDebugViewModel_HiltModules$BindsModule {
  private SearchDebugViewModel_HiltModules$BindsModule() {}

  @Binds
  public abstract ViewModel bindViewModel(SearchDebugViewModel viewModel);
}
