/*
 * Logs a successful PnpRegister with the returned token, or with an empty string when the token is
 * null.
 */
package jp.co.valvilio.slide.debug

import timber.log.Timber

internal object PnpRegisterSuccessCallback : (String?) -> Unit {
    override fun invoke(pnpToken: String?) {
        Timber.Forest.f("PnpRegister succeeded. Registered token: ${pnpToken ?: ""}")
    }
}
