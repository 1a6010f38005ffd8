/*
 * Dagger module whose one provider supplies the constant boolean true.
 */
package jp.co.valvilio.slide.feature.onboarding.login;

import dagger.Provides;

@dagger.Module
public final class LoginViewModel_HiltModules$KeyModule {
    private LoginViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
