/*
 * Single-ad categories, each tied to its SlideConfig.SlideUrl entry through slideUrl.
 */
package jp.co.valvilio.api.slide.generic.model.type

import jp.co.valvilio.api.slide.SlideConfig

enum class SingleAdCategory(val slideUrl: SlideConfig.SlideUrl) {
    LOCK(SlideConfig.SlideUrl.URL_GENERIC_AD_LOCK),
    LOCK_GUEST(SlideConfig.SlideUrl.URL_GENERIC_AD_LOCK_GUEST),
}
