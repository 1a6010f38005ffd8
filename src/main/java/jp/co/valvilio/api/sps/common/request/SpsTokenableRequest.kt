package jp.co.valvilio.api.sps.common.request

/**
 * The interface defining the set of requests that support the SPS Access Token.
 */
interface SpsTokenableRequest {
    /**
     * The token parameter is nullable.
     */
    fun setSpsAccessToken(token: String?)
}
