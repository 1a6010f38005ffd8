/*
 * Dagger module whose one provider supplies the constant boolean true.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.video;

import dagger.Provides;

@dagger.Module
public final class OmikujiVideoViewModel_HiltModules$KeyModule {
    private OmikujiVideoViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
