package jp.co.valvilio.api.sps.generic.ads.model.type

/**
 * Enum for generic SLIDE ad platform types.
 */
enum class GenericAdPlatform(val platform: String) {
    /**
     * The platform string is sent as the "plt" query parameter.
     */
    IOS("ios"),
    ANDROID("android"),
    WEB("web")
}
