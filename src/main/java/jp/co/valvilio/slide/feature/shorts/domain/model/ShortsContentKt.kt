@file:JvmName("ShortsContentKt")

package jp.co.valvilio.slide.feature.shorts.domain.model

import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdImageSetModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

// Only ad content maps to an ad model; videos yield null.
fun ShortsContent.toSlideAdModel(): SlideAdModel? =
    when (val content = this) {
        is ShortsContent.RppAd -> buildSlideAdModel(content.id, content.linkUrl, content.imageUrl, content.title)
        is ShortsContent.CouponAd -> buildSlideAdModel(content.id, content.linkUrl, content.imageUrl, content.title)
        is ShortsContent.PointAd -> buildSlideAdModel(content.id, content.linkUrl, content.imageUrl, content.label)
        else -> null
    }

/** An ad model keyed by the shorts content id (its genericId), opening the content's link. */
private fun buildSlideAdModel(id: String, linkUrl: String, imageUrl: String, title: String?) =
    SlideAdModel(
        genericId = id,
        adDetail = SlideAdDetailModel(landingPageUrl = linkUrl, fillerTitle = title),
        adImageSet = SlideAdImageSetModel(mdpi = imageUrl)
    )
