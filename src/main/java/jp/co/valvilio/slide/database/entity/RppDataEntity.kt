/*
 * Holds one shop item record as mutable fields: the two ids default to 0, createdAt defaults to
 * construction time in epoch milliseconds, and every other field starts null.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class RppDataEntity {
    var rppShopId: Long = 0
    var rppItemId: Long = 0
    var rppPoint: String? = null
    var rppItemLp: String? = null
    var rppImageUrl: String? = null
    var rppShopName: String? = null
    var rppItemTitle: String? = null
    var rppItemPrice: Long? = null
    var rppShopUrl: String? = null
    var createdAt: Long = Date().time

    companion object
}
