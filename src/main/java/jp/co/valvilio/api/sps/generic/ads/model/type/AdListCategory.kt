package jp.co.valvilio.api.sps.generic.ads.model.type

import jp.co.valvilio.api.sps.SlideConfig

/**
 * Categories of Ad lists.
 */
enum class AdListCategory(val slideUrl: SlideConfig.SlideUrl) {
    /**
     * A category for requesting a list of home ads.
     */
    HOME(SlideConfig.SlideUrl.URL_GENERIC_AD_HOME),
    /**
     * A category for requesting a list of favorite ads.
     */
    FAVORITES(SlideConfig.SlideUrl.URL_GENERIC_AD_FAVORITES),
    /**
     * A category for requesting a list of engaged ads.
     */
    ENGAGED(SlideConfig.SlideUrl.URL_GENERIC_AD_ENGAGED),
    /**
     * A category for requesting a list of home ads for guests.
     */
    HOME_GUEST(SlideConfig.SlideUrl.URL_GENERIC_AD_HOME_GUEST),
}
