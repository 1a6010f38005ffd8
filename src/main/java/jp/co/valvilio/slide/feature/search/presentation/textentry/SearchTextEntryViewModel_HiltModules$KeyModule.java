/*
 * Dagger module whose only provider returns a constant true boolean and keeps no state at all.
 */
package jp.co.valvilio.slide.feature.search.presentation.textentry;

import dagger.Provides;

@dagger.Module
public final class SearchTextEntryViewModel_HiltModules$KeyModule {
    private SearchTextEntryViewModel_HiltModules$KeyModule() {}

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
