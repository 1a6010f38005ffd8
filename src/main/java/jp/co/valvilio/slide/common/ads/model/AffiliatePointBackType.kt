package jp.co.valvilio.slide.common.ads.model

/**
 * How an affiliate item's point-back rate is counted (TemplateData.AffiliateItem.pointBackType):
 * a fixed rate, or an "up to" maximum. An unknown or empty value reads as FIXED.
 */
enum class AffiliatePointBackType(val value: String) {
    FIXED("fixed"),
    MAXIMUM("maximum");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): AffiliatePointBackType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: FIXED
    }
}
