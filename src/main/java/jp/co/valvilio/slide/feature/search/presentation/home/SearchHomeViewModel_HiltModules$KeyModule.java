/*
 * Dagger module whose only provider returns a constant true boolean and keeps no state.
 */
package jp.co.valvilio.slide.feature.search.presentation.home;

import dagger.Provides;

@dagger.Module
public final class SearchHomeViewModel_HiltModules$KeyModule {
    private SearchHomeViewModel_HiltModules$KeyModule() {}

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
