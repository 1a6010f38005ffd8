/*
 * Describes the ad kinds a screen can show, as one sealed hierarchy. A when over ScreenAdModel can
 * list every concrete case. The nested capability interfaces group shared fields: web content,
 * image and link, likes, and points. Code can then handle several ad types through one `is` check.
 * Each data class states ScreenAdModel on its own, next to the capabilities it offers.
 */
package jp.co.valvilio.sps.web.extension

import jp.co.valvilio.sps.web.model.ads.Tile
import jp.co.valvilio.sps.web.model.ads.VideoPublisher

sealed interface ScreenAdModel {

    /**
     * Holds no data. Matching on it is all that can be done with it.
     */
    data object Unknown : ScreenAdModel

    /**
     * This interface and the three below do not extend ScreenAdModel. Implementing one of them
     * alone does not make a class part of the sealed set.
     */
    interface WebViewAd {
        val contentUrl: String
        val action: Int
        val label: String?
    }

    /**
     * Five models implement this interface: RppAdModel, CardAdModel, CouponAdModel, FlyerAdModel
     * and RppItemPageAdModel.
     */
    interface ImageViewAd {
        val linkUrl: String
        val imageUrl: String
        val label: String?
        val title: String?
        val body: String?
    }

    /**
     * Only CardAdModel implements this interface.
     */
    interface SpsAd {
        val like: Boolean
        val likeCount: Int
    }

    /**
     * Implemented by CardAdModel and VideoPointAdModel.
     */
    interface PointAd {
        val pointValue: Int
        val engage: Boolean
    }

    data class RppAdModel(
        override val linkUrl: String,
        override val imageUrl: String,
        override val label: String?,
        override val title: String?,
        override val body: String?
    ) : ImageViewAd, ScreenAdModel

    data class SimpleWebAdModel(
        override val contentUrl: String,
        override val action: Int,
        override val label: String?,
    ) : WebViewAd, ScreenAdModel

    /**
     * Implements no capability interface, so only a direct type check reaches it. Unlike the
     * capability fields, its label is non-null.
     */
    data class RankTilesAdModel(
        val itemsPerRow: Int,
        val rankingDate: String,
        val label: String,
        val logoImageUrl: String,
        val logoText: String,
        val logoLp: String,
        val action: Int,
        val tiles: List<Tile>
    ) : ScreenAdModel

    /**
     * Matches three capability checks, SpsAd, PointAd and ImageViewAd. In a when, the first branch
     * that matches decides how it is handled.
     */
    data class CardAdModel(
        override val linkUrl: String,
        override val imageUrl: String,
        override val label: String?,
        override val title: String?,
        override val body: String?,
        override val like: Boolean,
        override val likeCount: Int,
        override val pointValue: Int,
        override val engage: Boolean
    ) : SpsAd, PointAd, ImageViewAd, ScreenAdModel

    data class VideoPointAdModel(
        val contentType: String,
        val contentData: String,
        val imageUrl: String,
        override val pointValue: Int,
        override val engage: Boolean
    ) : PointAd, ScreenAdModel

    /**
     * Carries its link as lpUrl rather than linkUrl, so it is not an ImageViewAd despite having an
     * imageUrl.
     */
    data class ScreenDisplayAdModel(
        val imageUrl: String,
        val lpUrl: String,
        val text: String?,
        val action: Int
    ) : ScreenAdModel

    data class ShortsAdModel(
        val title: String,
        val tags: List<String>,
        val publisher: VideoPublisher,
        val info: String?,
        val source: String
    ) : ScreenAdModel

    data class CouponAdModel(
        val originalPrice: Int,
        val discountedPrice: Int,
        val discount: Int,
        val expiration: String?,
        val hasPriceRange: Boolean,
        override val linkUrl: String,
        override val imageUrl: String,
        override val label: String?,
        override val title: String?,
        override val body: String?
    ) : ImageViewAd, ScreenAdModel

    data class FlyerAdModel(
        val storeLogoUrl: String,
        val storeLabel: String,
        val storeLabelColor: String,
        val storeLabelBackgroundColor: String,
        val companyName: String,
        val branchName: String,
        override val linkUrl: String,
        override val imageUrl: String,
        override val label: String?,
        override val title: String?,
        override val body: String?
    ) : ImageViewAd, ScreenAdModel

    /**
     * shopId and itemId are always present. The shop and price details may be null, so display
     * code must handle the missing values.
     */
    data class RppItemPageAdModel(
        val shopName: String?,
        val itemTitle: String?,
        val itemPrice: Long?,
        val shopUrl: String?,
        val shopId: Long,
        val itemId: Long,
        val hasPriceRange: Boolean,
        override val linkUrl: String,
        override val imageUrl: String,
        override val label: String?,
        override val title: String?,
        override val body: String?
    ) : ImageViewAd, ScreenAdModel
}
