/*
 * Dagger module with an abstract binding that supplies PinVerificationViewModel where a ViewModel
 * is requested; the constructor is private.
 */
package jp.co.valvilio.slide.feature.onboarding.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PinVerificationViewModel_HiltModules$BindsModule {
    private PinVerificationViewModel_HiltModules$BindsModule() {

    }

    @Binds
    public abstract ViewModel bindViewModel(PinVerificationViewModel vm);

}
