/*
 * Dagger module with a single static provider that always supplies the boolean true.
 */
package jp.co.valvilio.slide.feature.home.presentation;

import dagger.Module;
import dagger.Provides;

@Module
public final class HomeViewModel_HiltModules$KeyModule {
    private HomeViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideTrue() {
        return true;
    }
}
