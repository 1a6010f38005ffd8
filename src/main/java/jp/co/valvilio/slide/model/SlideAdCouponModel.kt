/*
 * Holds coupon prices, discount and expiration, which Gson fills from JSON through the
 * SerializedName keys.
 */
package jp.co.valvilio.slide.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SlideAdCouponModel {
    /**
     * 割引前の固定の金額
     */
    @SerializedName("originalPrice")
    var originalPrice: Int = 0

    /**
     * 割引後の固定の金額
     */
    @SerializedName("discountedPrice")
    var discountedPrice: Int = 0

    /**
     * ％にした時の割引額
     */
    @SerializedName("discount")
    var discount: Int = 0

    /**
     * いつまでなのか
     */
    @SerializedName("expiration")
    var expiration: String? = null

    companion object {

        /**
         * Keys missing from the JSON keep their defaults. A null result from Gson becomes an
         * Exception, while malformed JSON throws from Gson itself.
         */
        fun parse(response: String): SlideAdCouponModel =
            Gson().fromJson(response, SlideAdCouponModel::class.java)
                ?: throw Exception("parse error")
    }
}
