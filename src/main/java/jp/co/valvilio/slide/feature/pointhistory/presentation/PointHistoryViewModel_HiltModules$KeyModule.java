/*
 * Dagger module whose only provider returns a constant true boolean and keeps no state.
 */
package jp.co.valvilio.slide.feature.pointhistory.presentation;

import dagger.Provides;

@dagger.Module
public final class PointHistoryViewModel_HiltModules$KeyModule {
    private PointHistoryViewModel_HiltModules$KeyModule() {}

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
