/*
 * Logs a failed PnpRegister attempt, printing an empty string when the exception carries no
 * message.
 */
package jp.co.valvilio.slide.debug

import timber.log.Timber

internal object PnpRegisterFailureCallback : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        Timber.Forest.f("PnpRegister failed. ${exception.message ?: ""}")
    }
}
