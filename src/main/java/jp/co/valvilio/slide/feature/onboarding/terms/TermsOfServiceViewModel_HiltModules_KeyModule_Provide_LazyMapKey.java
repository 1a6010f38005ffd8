/*
 * Holds a single compile-time int constant, KEY, whose value is 0.
 */
package jp.co.valvilio.slide.feature.onboarding.terms;

public final class TermsOfServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
