/*
 * Dagger module that binds SearchTextEntryViewModel to the ViewModel type, so a request for a
 * ViewModel can be met with that class.
 */
package jp.co.valvilio.slide.feature.search.presentation.textentry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SearchTextEntryViewModel_HiltModules$BindsModule {
    private SearchTextEntryViewModel_HiltModules$BindsModule() {}

    @Binds
    public abstract ViewModel bindSearchTextEntryViewModel(SearchTextEntryViewModel searchTextEntryViewModel);
}
