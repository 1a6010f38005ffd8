/*
 * Mutable holder of shop and item fields: the two ids default to zero, and everything else, price
 * included, defaults to null.
 */
package jp.co.valvilio.slide.model

class SlideAdRppDataModel {
	var rppShopId: Long = 0
	var rppItemId: Long = 0
	var rppPoint: String? = null
	var rppItemLp: String? = null
	var rppImageUrl: String? = null
	var rppShopName: String? = null
	var rppItemTitle: String? = null
	var rppItemPrice: Long? = null
	var rppShopUrl: String? = null

	companion object
}
