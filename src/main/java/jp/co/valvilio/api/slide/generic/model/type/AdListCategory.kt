/*
 * Names the ad-list categories and binds each one to its own SlideConfig.SlideUrl entry, exposed
 * as slideUrl.
 */
package jp.co.valvilio.api.slide.generic.model.type

import jp.co.valvilio.api.slide.SlideConfig

enum class AdListCategory(val slideUrl: SlideConfig.SlideUrl) {
    HOME(SlideConfig.SlideUrl.URL_GENERIC_AD_HOME),
    FAVORITES(SlideConfig.SlideUrl.URL_GENERIC_AD_FAVORITES),
    ENGAGED(SlideConfig.SlideUrl.URL_GENERIC_AD_ENGAGED),
    HOME_GUEST(SlideConfig.SlideUrl.URL_GENERIC_AD_HOME_GUEST)
}
