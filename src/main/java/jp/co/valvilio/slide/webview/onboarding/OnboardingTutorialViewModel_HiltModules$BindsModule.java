/*
 * Dagger module that binds OnboardingTutorialViewModel as a ViewModel. Its private constructor
 * keeps the abstract module from being instantiated.
 */
package jp.co.valvilio.slide.webview.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OnboardingTutorialViewModel_HiltModules$BindsModule {
    private OnboardingTutorialViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(OnboardingTutorialViewModel onboardingTutorialViewModel);
}
