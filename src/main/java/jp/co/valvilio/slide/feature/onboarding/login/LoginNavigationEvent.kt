/*
 * Navigation targets for login: a trend demo, or a terms web view with an optional agreement id
 * and URL.
 */
package jp.co.valvilio.slide.feature.onboarding.login

sealed class LoginNavigationEvent {

    object NavigateToTrendDemo: LoginNavigationEvent()

    data class NavigateToTermsWebView(
        val goToRegistration: Boolean,
        val termOfAgreementId: Int?,
        val termOfAgreementUrl: String?,
    ): LoginNavigationEvent()
}
