/*
 * Dagger module whose one provider supplies the constant boolean true.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.home;

import dagger.Provides;

@dagger.Module
public final class OmikujiHomeViewModel_HiltModules$KeyModule {
    private OmikujiHomeViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
