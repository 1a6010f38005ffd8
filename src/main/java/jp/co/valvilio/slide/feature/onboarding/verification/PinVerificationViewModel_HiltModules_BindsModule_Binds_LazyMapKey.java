/*
 * Holds one compile-time int constant, bindingKey, equal to zero.
 */
package jp.co.valvilio.slide.feature.onboarding.verification;

public final class PinVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int bindingKey = 0;
}
