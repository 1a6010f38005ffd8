/*
 * Closed set of verification outcomes; success may carry an optional message.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

sealed class PinVerificationEvent {
    class SuccessfulPhoneVerification(
        val message: String? = null,
        ) : PinVerificationEvent()

    object NavigateToHome : PinVerificationEvent()
}
