/*
 * Dagger module with an abstract binding that supplies OnboardingTutorialViewModel wherever a
 * ViewModel is requested; it is never instantiated.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OnboardingTutorialViewModel_HiltModules$BindsModule {
    private OnboardingTutorialViewModel_HiltModules$BindsModule() {

    }

    @Binds
    public abstract ViewModel bindViewModel(OnboardingTutorialViewModel vm);

}
