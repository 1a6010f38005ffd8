package jp.co.valvilio.slide.webview.presentation;

import dagger.Module;
import dagger.Provides;

/**
 * Marks SlideWebViewModel as a Hilt view model in the SlideApp graph's key map.
 */
@Module
public final class SlideWebViewModel_HiltModules$KeyModule {
    private SlideWebViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
