/*
 * Dagger module whose abstract @Binds method exposes a HomeViewModel instance under the ViewModel
 * type; the private constructor keeps it from being instantiated.
 */
package jp.co.valvilio.slide.feature.home.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeViewModel_HiltModules$BindsModule {
    private HomeViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindHomeViewModel(HomeViewModel homeViewModel);
}
