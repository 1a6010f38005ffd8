/*
 * Dagger module that binds LoginViewModel as a ViewModel, so a graph asking for ViewModel gets
 * this instance.
 */
package jp.co.valvilio.slide.feature.onboarding.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class LoginViewModel_HiltModules$BindsModule {
    private LoginViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(LoginViewModel vm);
}
