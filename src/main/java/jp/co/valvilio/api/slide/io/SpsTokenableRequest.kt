package jp.co.valvilio.api.slide.io

/**
 * SlideAdRequest and the logging requests send this token as an Authorization "JWT <token>"
 * header.
 */
interface SpsTokenableRequest {
    /**
     * Sets access token to the request.
     *
     * @param token Access token.
     */
    fun setSpsAccessToken(token: String?)
}
