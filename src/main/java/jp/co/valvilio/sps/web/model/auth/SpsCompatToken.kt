/*
 * Two token variants share tokenValue, and CatExchange exposes its access string as that
 * tokenValue.
 */
package jp.co.valvilio.sps.web.model.auth

sealed class SpsCompatToken(open val tokenValue: String) {
    data class Sps(override val tokenValue: String) : SpsCompatToken(tokenValue)
    data class CatExchange(val access: String) : SpsCompatToken(access)
}
