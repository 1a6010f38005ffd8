/*
 * Dagger module providing a boolean that is always true; the private constructor prevents
 * instances.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

import dagger.Module;
import dagger.Provides;

@Module
public final class OnboardingTutorialViewModel_HiltModules$KeyModule {
    private OnboardingTutorialViewModel_HiltModules$KeyModule() {

    }

    @Provides
    public static boolean provideKey() {
        return true;
    }

}
