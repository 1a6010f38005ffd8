@file:JvmName("ShortsContentKt")

package jp.co.valvilio.slide.feature.shorts.domain.model

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.model.buildSlideAdModel

// Only ad content maps to an ad model; videos yield null.
fun ShortsContent.toSlideAdModel(): SlideAdModel? =
    when (val content = this) {
        is ShortsContent.RppAd -> buildSlideAdModel { content }
        is ShortsContent.CouponAd -> buildSlideAdModel { content }
        is ShortsContent.PointAd -> buildSlideAdModel { content }
        else -> null
    }
