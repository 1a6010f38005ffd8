/*
 * Dagger module that binds OmikujiResultViewModel as a ViewModel, so a graph asking for ViewModel
 * gets this instance.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OmikujiResultViewModel_HiltModules$BindsModule {
    private OmikujiResultViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(OmikujiResultViewModel vm);
}
