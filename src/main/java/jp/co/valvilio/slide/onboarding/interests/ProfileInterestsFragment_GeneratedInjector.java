/*
 * Hilt injection entry for ProfileInterestsFragment's @Inject fields.
 */
package jp.co.valvilio.slide.onboarding.interests;

public interface ProfileInterestsFragment_GeneratedInjector {
  void inject(ProfileInterestsFragment fragment);
}
