/*
 * Lists error conditions, each paired with a fixed integer code.
 */
package jp.co.valvilio.slide.common

enum class ErrorCode(val code: Int) {
    USER_STATUS_API_CALL_FAILED(100),
    USER_STATUS_NOT_FOUND(101),
    BLACKLISTED_USER(102), UNKNOWN(
        999
    );

    companion object
}
