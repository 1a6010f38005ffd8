/*
 * Dagger module that binds PointHistoryViewModel to the ViewModel type, so a request for a
 * ViewModel can be met with that class.
 */
package jp.co.valvilio.slide.feature.pointhistory.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PointHistoryViewModel_HiltModules$BindsModule {
    private PointHistoryViewModel_HiltModules$BindsModule() {}

    @Binds
    public abstract ViewModel bindPointHistoryViewModel(PointHistoryViewModel pointHistoryViewModel);
}
