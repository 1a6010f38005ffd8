/*
 * Dagger module that binds TermsOfServiceViewModel as a ViewModel, so a graph asking for ViewModel
 * gets this instance.
 */
package jp.co.valvilio.slide.feature.onboarding.terms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class TermsOfServiceViewModel_HiltModules$BindsModule {
    private TermsOfServiceViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(TermsOfServiceViewModel vm);
}
