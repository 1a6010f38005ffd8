/*
 * Dagger module with a single static provider that always supplies the boolean true.
 */
package jp.co.valvilio.slide.feature.home.splash;

import dagger.Module;
import dagger.Provides;

@Module
public final class SplashViewModel_HiltModules$KeyModule {
    private SplashViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideTrue() {
        return true;
    }
}
