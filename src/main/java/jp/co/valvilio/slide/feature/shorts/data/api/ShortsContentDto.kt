/*
 * Maps two different ad response types onto the shared ShortsContent model used by the UI. The sps
 * API GenericAd is dispatched on its templateData subtype. The web GenericAd is first converted
 * with toScreenAdModel, and the result is dispatched. Every branch copies id and serverTracking
 * from the ad itself and takes the other fields from the template or screen model; only the web
 * path can produce PointAd. Unmapped kinds yield null, so a list mapped with either function may
 * contain nulls.
 */
package jp.co.valvilio.slide.feature.shorts.data.api

import jp.co.valvilio.api.sps.generic.ads.model.GenericAd
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.slide.feature.shorts.domain.model.Publisher
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.sps.web.extension.ScreenAdModel
import jp.co.valvilio.sps.web.extension.toScreenAdModel

/**
 * Converts [GenericAd] sps api result to [ShortsContent] for UI use.
 */
fun GenericAd.toShortsContent(): ShortsContent? =
    when (val data = this.templateData) {
        is TemplateData.ShortVideo -> {
            // The publisher name and homePageUrl are passed through unchanged here, whereas the
            // web mapper turns blank values into null.
            ShortsContent.Video(
                id = id,
                title = data.title,
                tags = data.tags,
                source = data.source,
                info = data.info,
                publisher = Publisher(data.publisher.name, data.publisher.homePageUrl),
                serverTracking = serverTracking
            )
        }
        is TemplateData.Rpp -> {

            // logoUrl comes from the Rpp template here; the web branch reads it from the ad's own
            // templateData instead, so there it is null whenever templateData is null.
            ShortsContent.RppAd(
                id = id,
                logoUrl = data.logoUrl,
                imageUrl = data.imageUrl,
                linkUrl = data.linkUrl,
                title = data.title,
                body = data.body,
                label = data.label,
                serverTracking = serverTracking,
            )
        }
        is TemplateData.Coupon -> {
            // A null label becomes an empty string through orEmpty; the price fields are copied as
            // they are, so agreement between discount and the two prices depends entirely on the
            // source data.
            ShortsContent.CouponAd(
                id = id,
                imageUrl = data.imageUrl,
                linkUrl = data.linkUrl,
                title = data.title,
                label = data.label.orEmpty(),
                expiration = data.expiration,
                discount = data.discount,
                discountedPrice = data.discountedPrice,
                originalPrice = data.originalPrice,
                hasPriceRange = data.hasPriceRange,
                serverTracking = serverTracking,
            )
        }
        else -> null //unknown other ads
    }

/**
 * Converts the web [jp.co.valvilio.sps.web.model.ads.GenericAd] to [ShortsContent] for UI use.
 */
fun jp.co.valvilio.sps.web.model.ads.GenericAd.toShortsContentFromScreenAd(): ShortsContent? =
    when (val data = this.toScreenAdModel()) {
        is ScreenAdModel.ShortsAdModel -> {
            // Null or blank info and a null or blank publisher homePageUrl are normalized to null,
            // so a whitespace-only value such as "  " becomes null rather than empty text.
            ShortsContent.Video(
                id = this.id,
                title = data.title,
                tags = data.tags,
                source = data.source,
                info = data.info.takeIf { !it.isNullOrBlank() },
                publisher = Publisher(data.publisher.name, data.publisher.homePageUrl?.takeIf { !it.isNullOrBlank() }),
                serverTracking = this.serverTracking
            )
        }
        is ScreenAdModel.CouponAdModel -> {
            // A missing title, label or expiration falls back to an empty string, so a coupon
            // without a title still maps instead of being dropped.
            ShortsContent.CouponAd(
                id = this.id,
                imageUrl = data.imageUrl,
                linkUrl = data.linkUrl,
                title = data.title ?: "",
                label = data.label ?: "",
                expiration = data.expiration ?: "",
                discount = data.discount,
                discountedPrice = data.discountedPrice,
                originalPrice = data.originalPrice,
                hasPriceRange = data.hasPriceRange,
                serverTracking = this.serverTracking
            )
        }
        is ScreenAdModel.RppAdModel -> {
            ShortsContent.RppAd(
                id = this.id,
                logoUrl = this.templateData?.logoImageUrl,
                imageUrl = data.imageUrl,
                linkUrl = data.linkUrl,
                title = data.title,
                body = data.body,
                label = data.label,
                serverTracking = this.serverTracking,
            )
        }
        is ScreenAdModel.CardAdModel -> {
            // A CardAdModel becomes a PointAd, with like renamed to isFavorited and likeCount to
            // likes. The remaining screen models map to null. Because this when is an expression
            // with no else branch, adding a ScreenAdModel subtype breaks compilation until it is
            // listed here. By contrast, the sps mapper's else branch silently turns a new
            // TemplateData type into null.
            ShortsContent.PointAd(
                id = this.id,
                isFavorited = data.like,
                likes = data.likeCount,
                linkUrl = data.linkUrl,
                pointValue = data.pointValue,
                imageUrl = data.imageUrl,
                label = data.label,
                serverTracking = this.serverTracking
            )
        }
        is ScreenAdModel.ScreenDisplayAdModel,
        is ScreenAdModel.SimpleWebAdModel,
        is ScreenAdModel.VideoPointAdModel,
        is ScreenAdModel.RppItemPageAdModel,
        is ScreenAdModel.RankTilesAdModel,
        is ScreenAdModel.FlyerAdModel,
        ScreenAdModel.Unknown -> null // unhandled ads
    }
