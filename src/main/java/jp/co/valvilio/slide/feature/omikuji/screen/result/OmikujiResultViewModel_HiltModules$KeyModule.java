/*
 * Dagger module whose one provider supplies the constant boolean true, with no inputs.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result;

import dagger.Provides;

@dagger.Module
public final class OmikujiResultViewModel_HiltModules$KeyModule {
    private OmikujiResultViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
