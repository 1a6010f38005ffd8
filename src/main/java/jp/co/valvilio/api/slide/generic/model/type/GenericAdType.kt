/*
 * Classifies ads into GenericAdType values, either from a stored string or from an ad or logging
 * record. The record overloads decide mostly from the leading digits of the ad ID, and the SlideAd
 * overload checks the detail's AdType first. TypeData.obtainTypeData relies on these results to
 * choose its payload shape.
 */
package jp.co.valvilio.api.slide.generic.model.type

import jp.co.valvilio.api.slide.model.SlideAd
import jp.co.valvilio.api.slide.model.SlideLoggingAd
import jp.co.valvilio.api.slide.model.type.AdType

/**
 * Those ad types:
 * ScreenAd = generic ad
 * IchibaRank = ichiba ranking ad
 * ThirdPartyPoint = adfuri ad
 * CouponAdvance = coupon advance
 * Unknown = invalid ad type
*/
enum class GenericAdType(val value: String) {
    ScreenAd("screen-ad"),
    IchibaRank("ichiba-rank"),
    ThirdPartyPoint("3rd-party-point"),
    RppDirect("rpp-direct"),
    RppItemPage("rpp-item-page"),
    Runa("runa"),
    CouponAdvance("coupon-advance"),
    Tutorial("tutorial"),
    Unknown("unknown");

    companion object {
        /**
         * Exact, case-sensitive lookup by value. Any string no entry matches, such as "Runa",
         * yields Unknown.
         */
        fun getGenericAdType(value: String): GenericAdType {
            entries.forEach { type ->
                if(type.value == value)
                    return type
            }
            return Unknown
        }

        /**
         * Branches are tried top to bottom, so AdType checks win over ID prefixes: an ADFURI_AD ad
         * is ThirdPartyPoint whatever its ID. Neither record overload ever returns RppItemPage,
         * Tutorial or Unknown.
         */
        fun obtainGenericAdType(slideAd: SlideAd) : GenericAdType {
            return when {
                slideAd.detail.adType == AdType.ADFURI_AD -> {
                    ThirdPartyPoint
                }
                // An ID starting with 2 counts as IchibaRank only with FILLER_IMAGE_ONLY. For
                // example, ID 2105 with any other AdType besides ADFURI_AD or COUPON_ADVANCE falls
                // through to ScreenAd.
                slideAd.detail.adType == AdType.FILLER_IMAGE_ONLY && slideAd.adId.toString().startsWith("2") -> {
                    IchibaRank
                }
                slideAd.detail.adType == AdType.COUPON_ADVANCE -> {
                    CouponAdvance
                }
                slideAd.adId.toString().startsWith("33") -> {
                    RppDirect
                }
                slideAd.adId.toString().startsWith("5") -> {
                    Runa
                }
                else -> ScreenAd
            }
        }

        /**
         * No AdType is consulted here, so prefixes alone decide. For example, ID 3401 is
         * CouponAdvance, while 3501 matches no prefix and becomes ScreenAd.
         */
        fun obtainGenericAdType(slideLoggingAd: SlideLoggingAd) : GenericAdType {
            return when {
                slideLoggingAd.adId.toString().startsWith("2") -> {
                    IchibaRank
                }
                slideLoggingAd.adId.toString().startsWith("33") -> {
                    RppDirect
                }
                slideLoggingAd.adId.toString().startsWith("34") -> {
                    CouponAdvance
                }
                slideLoggingAd.adId.toString().startsWith("5") -> {
                    Runa
                }
                else -> ScreenAd
            }
        }
    }
}
