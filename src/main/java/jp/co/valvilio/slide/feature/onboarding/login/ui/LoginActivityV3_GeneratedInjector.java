/*
 * Contract the component cast in Hilt_LoginActivityV3 must meet to inject a LoginActivityV3.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui;

public interface LoginActivityV3_GeneratedInjector {
    void injectLoginActivity(LoginActivityV3 loginActivityV3);
}
