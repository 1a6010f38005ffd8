/*
 * Dagger module whose one provider supplies the constant boolean true.
 */
package jp.co.valvilio.slide.feature.onboarding.terms;

import dagger.Provides;

@dagger.Module
public final class TermsOfServiceViewModel_HiltModules$KeyModule {
    private TermsOfServiceViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
