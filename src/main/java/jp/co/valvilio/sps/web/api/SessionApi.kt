package jp.co.valvilio.sps.web.api

import jp.co.valvilio.sps.web.model.auth.SpsToken

/**
 * Exchanges a token from the host app for an SPS access token.
 */
interface SessionApi {
    suspend fun exchangeToken(token: String): SpsToken
}
