/*
 * Callbacks for the verification screen: button actions as parameterless function properties, plus
 * handlers receiving each edited phone number or PIN.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

interface PinVerificationOnClickListeners {
    val laterOnClick: () -> Unit

    val smsOnClick: () -> Unit

    val callMeOnClick: () -> Unit

    val verifyOnClick: () -> Unit

    val resendSmsOnClick: () -> Unit

    val debugOnClick: () -> Unit

    fun onPhoneNumberChanged(phoneNumber: String)

    fun onPinNumberChanged(pinNumber: String)
}
