/*
 * Mutable product data for an ad, with numeric shop and item ids defaulting to 0.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdRppDataEntity {
    var rppShopId = 0L
    var rppItemId = 0L
    /**
     * Points are kept as text, while the price below is a nullable Long.
     */
    var rppPoint: String? = null
    var rppItemLp: String? = null
    var rppImageUrl: String? = null
    var rppShopName: String? = null
    var rppItemTitle: String? = null
    var rppItemPrice: Long? = null

    var rppShopUrl: String? = null
    var rppHasPriceRange = false
}
