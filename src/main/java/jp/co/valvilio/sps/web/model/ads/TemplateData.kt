package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.Serializable

/**
 * The template fields of an ad; each template fills only its own, the rest stay null.
 */
@Serializable
data class TemplateData(
    val linkUrl: String? = null,
    val imageUrl: String? = null,
    val label: String? = null,
    val title: String? = null,
    val body: String? = null,
    val like: Boolean? = null,
    val likeCount: Int? = null,
    val engage: Boolean? = null,
    val pointValue: Int? = null,
    val originalPrice: Int? = null,
    val discountedPrice: Int? = null,
    val discount: Int? = null,
    val expiration: String? = null,
    val hasPriceRange: Boolean? = null,
    val storeLogoUrl: String? = null,
    val storeLabel: String? = null,
    val storeLabelColor: String? = null,
    val storeLabelBackgroundColor: String? = null,
    val companyName: String? = null,
    val branchName: String? = null,
    val lpUrl: String? = null,
    val shopName: String? = null,
    val itemTitle: String? = null,
    val itemPrice: Long? = null,
    val shopUrl: String? = null,
    val shopId: Long? = null,
    val itemId: Long? = null,
    val contentUrl: String? = null,
    val webviewClickAction: Int? = null,
    val itemsPerRow: Int? = null,
    val rankingDate: String? = null,
    val logoImageUrl: String? = null,
    val logoText: String? = null,
    val logoLp: String? = null,
    val action: Int? = null,
    val tiles: List<Tile>? = null,
    val contentType: String? = null,
    val contentData: String? = null,
    val text: String? = null,
    val tags: List<String>? = null,
    val publisher: VideoPublisher? = null,
    val info: String? = null,
    val source: String? = null,
)
