/*
 * Injection entry point that the activity's Hilt base class casts its component to.
 */
package jp.co.valvilio.slide.webview.onboarding;

public interface OnboardingTutorialWebviewActivity_GeneratedInjector {
    void inject(OnboardingTutorialWebviewActivity onboardingTutorialWebviewActivity);
}
