/*
 * Dagger module providing a boolean that is always true; it cannot be instantiated.
 */
package jp.co.valvilio.slide.feature.onboarding.verification;

import dagger.Module;
import dagger.Provides;

@Module
public final class PinVerificationViewModel_HiltModules$KeyModule {
    private PinVerificationViewModel_HiltModules$KeyModule() {

    }

    @Provides
    public static boolean provideKey() {
        return true;
    }

}
