/*
 * Bundles the five click callbacks that LoginScreen and LoginScreenComponentsLink wire to their
 * buttons and links.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

interface LoginOnClickListeners {
    val loginOnClick: () -> Unit
    val registerOnClick: () -> Unit
    val privacyProtectOnClick: () -> Unit
    val helpOnClick: () -> Unit
    val debugOnClick: () -> Unit
}
