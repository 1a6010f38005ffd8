/*
 * Interface that the PIN verification activity's component is cast to for injection.
 */
package jp.co.valvilio.slide.onboarding;

public interface PinVerificationActivity_GeneratedInjector {
  void inject(PinVerificationActivity pinVerificationActivity);
}
