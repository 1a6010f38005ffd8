/*
 * Declares click callbacks for PIN verification: SMS, resend, verify, call-me, later and debug
 * actions.
 */
package jp.co.valvilio.slide.onboarding

interface PinVerificationOnClickListeners {
    val smsOnClick: () -> Unit
    val resendSmsOnClick: () -> Unit
    val verifyOnClick: () -> Unit
    val callMeOnClick: () -> Unit
    val laterOnClick: () -> Unit
    val debugOnClick: () -> Unit
}
