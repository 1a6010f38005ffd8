/*
 * Immutable form state; the defaults give empty fields, no loading and the REAL_API_CALL debug
 * label.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

data class LoginUiState(
    val userId: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val debugText: String = DebugUserStatus.REAL_API_CALL.text
)
