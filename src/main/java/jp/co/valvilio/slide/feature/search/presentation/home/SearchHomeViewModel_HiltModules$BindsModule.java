/*
 * Dagger module that binds SearchHomeViewModel to the ViewModel type, so a ViewModel request can
 * be met with it.
 */
package jp.co.valvilio.slide.feature.search.presentation.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SearchHomeViewModel_HiltModules$BindsModule {
    private SearchHomeViewModel_HiltModules$BindsModule() {}

    @Binds
    public abstract ViewModel bindSearchHomeViewModel(SearchHomeViewModel searchHomeViewModel);
}
