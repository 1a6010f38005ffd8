/*
 * Declares one method that takes the registration activity to inject into.
 */
package jp.co.valvilio.slide.onboarding;

public interface UserInfoRegistrationActivity_GeneratedInjector {
  void inject(UserInfoRegistrationActivity userInfoRegistrationActivity);
}
