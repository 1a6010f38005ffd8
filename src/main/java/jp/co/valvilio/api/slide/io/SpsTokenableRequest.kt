package jp.co.valvilio.api.slide.io

/**
 * SlideAdRequest and the logging requests send this token as an Authorization "JWT <token>"
 * header. The app's auth network (BaseAuthNetwork) sets it on every request of the sps type,
 * so this older type is one of those.
 */
interface SpsTokenableRequest : jp.co.valvilio.api.sps.common.request.SpsTokenableRequest {
    /**
     * Sets access token to the request.
     *
     * @param token Access token.
     */
    override fun setSpsAccessToken(token: String?)
}
