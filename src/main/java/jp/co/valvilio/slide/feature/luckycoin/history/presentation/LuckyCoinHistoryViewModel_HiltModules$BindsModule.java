/*
 * Dagger module whose one abstract binding lets LuckyCoinHistoryViewModel be supplied wherever a
 * ViewModel is requested. The private constructor means it is never instantiated.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LuckyCoinHistoryViewModel_HiltModules$BindsModule {
    private LuckyCoinHistoryViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(LuckyCoinHistoryViewModel luckyCoinHistoryViewModel);
}
