/*
 * Holds one compile-time int constant, provideKey, equal to zero.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

public final class OnboardingTutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int provideKey = 0;
}
