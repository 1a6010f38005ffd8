/*
 * Enumerates the login screen's fields and actions, including the SMS verification steps.
 */
package jp.co.valvilio.slide.login

enum class LoginScreenItem {
    USER_ID,
    PASSWORD,
    LOGIN,
    REGISTER,
    AGREE_TERM,
    SEND_SMS,
    CALL_ME,
    VERIFY,
    RESEND_SMS
}
