/*
 * Dagger module that binds SearchResultsViewModel to the ViewModel type, so a request for a
 * ViewModel can be met with that class.
 */
package jp.co.valvilio.slide.feature.search.presentation.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SearchResultsViewModel_HiltModules$BindsModule {
    private SearchResultsViewModel_HiltModules$BindsModule() {}

    @Binds
    public abstract ViewModel bindSearchResultsViewModel(SearchResultsViewModel searchResultsViewModel);
}
