/*
 * Bundles the login, register, help, privacyProtect and debug click callbacks as no-argument
 * lambdas.
 */
package jp.co.valvilio.slide.login

interface LoginOnClickListeners {
    val loginOnClick: () -> Unit
    val registerOnClick: () -> Unit
    val helpOnClick: () -> Unit
    val privacyProtectOnClick: () -> Unit
    val debugOnClick: () -> Unit
}
