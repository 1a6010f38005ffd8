/*
 * Gives each error case a fixed integer code: 100 to 102, and 999 for UNKNOWN.
 */
package jp.co.valvilio.slide.feature.onboarding.login

enum class ErrorCode(val code: Int) {
    USER_STATUS_API_CALL_FAILED(code = 100),
    USER_STATUS_NOT_FOUND(code = 101),
    BLACKLISTED_USER(code = 102),
    UNKNOWN(code = 999);

    companion object
}
