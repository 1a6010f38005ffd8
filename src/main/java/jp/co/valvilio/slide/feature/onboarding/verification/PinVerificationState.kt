/*
 * Immutable screen state whose defaults mean: empty inputs, not loading, no call-me request, PHONE
 * view shown.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

data class PinVerificationState(
    val phoneNumber: String = "",
    val pinNumber: String = "",
    val isLoading: Boolean = false,
    val callMe: Boolean = false,
    val pinVerificationView: PinVerificationActivity.PinVerificationView = PinVerificationActivity.PinVerificationView.PHONE,
)
