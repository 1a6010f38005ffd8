/*
 * Abstracts connectivity checks: a noInternet flag and an isConnected query.
 */
package jp.co.valvilio.slide.domain

interface NetworkConnectivityChecker {
    val noInternet: Boolean
    fun isConnected(): Boolean
}
