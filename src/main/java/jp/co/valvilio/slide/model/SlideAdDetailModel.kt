/*
 * Groups the attributes of one ad: its ids, type enums, filler text, landing page, genres,
 * incentive, period, LTV type and coupon. Every non-string field starts with a default enum or an
 * empty list or model, so only the three strings can be null.
 */
package jp.co.valvilio.slide.model

import jp.co.valvilio.api.slide.model.type.AdType
import jp.co.valvilio.api.slide.model.type.ButtonType
import jp.co.valvilio.api.slide.model.type.LtvType
import jp.co.valvilio.api.slide.model.type.ViewType

class SlideAdDetailModel {
    /**
     * clientId
     */
    var clientId: Long = 0

    /**
     * advertiserId
     */
    var advertiserId: Long = 0

    /**
     * ad type
     */
    var adType: AdType = AdType.UNKNOWN

    var viewType: ViewType = ViewType.UNKNOWN

    var fillerTitle: String? = null

    var fillerBody: String? = null

    /**
     * button type
     */
    var buttonType: ButtonType = ButtonType.ERROR

    /**
     * ad landing page url
     */
    var landingPageUrl: String? = null

    /**
     * ad genre
     */
    var adGenreId: List<SlideAdGenreIdModel> = ArrayList()

    var incentive: SlideAdIncentiveModel = SlideAdIncentiveModel()

    var period: SlideTimePeriodModel = SlideTimePeriodModel()

    /**
     * LTV Type
     */
    var ltvType: LtvType = LtvType.UNKNOWN

    /**
     * Defaults to a coupon whose amounts are zero and whose expiration is null.
     */
    var couponAdModel: SlideAdCouponModel = SlideAdCouponModel()

    companion object
}
