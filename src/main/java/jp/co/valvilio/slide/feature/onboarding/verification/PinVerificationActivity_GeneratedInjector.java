/*
 * The PIN verification activity's component is cast to this type to inject it.
 */
package jp.co.valvilio.slide.feature.onboarding.verification;

public interface PinVerificationActivity_GeneratedInjector {
    void inject(PinVerificationActivity pinVerificationActivity);
}
