/*
 * Dagger module whose abstract @Binds method exposes a SplashViewModel instance under the
 * ViewModel type; its constructor is private.
 */
package jp.co.valvilio.slide.feature.home.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SplashViewModel_HiltModules$BindsModule {
    private SplashViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindSplashViewModel(SplashViewModel splashViewModel);
}
