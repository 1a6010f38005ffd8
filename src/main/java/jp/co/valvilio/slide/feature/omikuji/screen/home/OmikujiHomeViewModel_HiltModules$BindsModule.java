/*
 * Dagger module that binds OmikujiHomeViewModel as a ViewModel, so a graph asking for ViewModel
 * gets this instance.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OmikujiHomeViewModel_HiltModules$BindsModule {
    private OmikujiHomeViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(OmikujiHomeViewModel vm);
}
