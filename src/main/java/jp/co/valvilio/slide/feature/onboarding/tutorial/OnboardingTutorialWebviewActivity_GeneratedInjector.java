/*
 * The activity's component is cast to this type to inject the activity.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

public interface OnboardingTutorialWebviewActivity_GeneratedInjector {
    void inject(OnboardingTutorialWebviewActivity onboardingTutorialWebviewActivity);
}
