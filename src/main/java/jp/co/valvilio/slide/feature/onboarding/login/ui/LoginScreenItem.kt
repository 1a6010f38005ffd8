/*
 * Names login and SMS-verification controls; LoginScreenComponentsLink passes REGISTER to
 * LoginButtonComponent.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

enum class LoginScreenItem {
    USER_ID,
    PASSWORD,
    LOGIN,
    REGISTER,
    AGREE_TERM,
    SEND_SMS,
    CALL_ME,
    VERIFY,
    RESEND_SMS,
}
