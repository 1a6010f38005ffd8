/*
 * Declares the entry point that fills RegistrationDoneActivity's injected fields.
 */
package jp.co.valvilio.slide.onboarding;

public interface RegistrationDoneActivity_GeneratedInjector {

  void inject(RegistrationDoneActivity arg0);
}
