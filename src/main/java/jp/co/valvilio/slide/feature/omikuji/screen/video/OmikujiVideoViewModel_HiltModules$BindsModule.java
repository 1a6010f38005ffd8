/*
 * Dagger module that binds OmikujiVideoViewModel as a ViewModel, so a graph asking for ViewModel
 * gets this instance.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class OmikujiVideoViewModel_HiltModules$BindsModule {
    private OmikujiVideoViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(OmikujiVideoViewModel vm);
}
