/*
 * Dagger module that provides the fully qualified OnboardingTutorialViewModel class name as a
 * String, with a private constructor that blocks instantiation.
 */
package jp.co.valvilio.slide.webview.onboarding;

import dagger.Provides;

@dagger.Module
public final class OnboardingTutorialViewModel_HiltModules$KeyModule {
    private OnboardingTutorialViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        return "jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel";
    }
}
