/*
 * Dagger module whose only provider returns a constant true boolean and keeps no state at all.
 */
package jp.co.valvilio.slide.feature.search.presentation.result;

import dagger.Provides;

@dagger.Module
public final class SearchResultsViewModel_HiltModules$KeyModule {
    private SearchResultsViewModel_HiltModules$KeyModule() {}

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
