/*
 * Contract the component cast in Hilt_TermsWebViewActivity must meet to inject a
 * TermsWebViewActivity.
 */
package jp.co.valvilio.slide.feature.onboarding.terms;

public interface TermsWebViewActivity_GeneratedInjector {
    void injectTermsWebViewActivity(TermsWebViewActivity termsWebViewActivity);
}
