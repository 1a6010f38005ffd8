/*
 * Closed set of failures in PIN verification; only IncorrectPinCode carries a message, the rest
 * are singletons.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

sealed class PinVerificationError {
    object NoInternetConnection : PinVerificationError()

    object ApiError : PinVerificationError()

    object InvalidPhoneNumber : PinVerificationError()

    object InvalidPinNumber : PinVerificationError()

    class IncorrectPinCode(
        val message: String,
    ) : PinVerificationError()
}
