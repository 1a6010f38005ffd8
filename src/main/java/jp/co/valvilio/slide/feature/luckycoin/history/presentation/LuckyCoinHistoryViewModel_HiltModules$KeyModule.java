/*
 * Dagger module with one static provider that always returns true. The private constructor means
 * only that static method is used.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.presentation;

import dagger.Module;
import dagger.Provides;

@Module
public final class LuckyCoinHistoryViewModel_HiltModules$KeyModule {
    private LuckyCoinHistoryViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideFlag() {
        return true;
    }
}
