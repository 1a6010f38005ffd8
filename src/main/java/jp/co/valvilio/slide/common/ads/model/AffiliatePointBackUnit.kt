package jp.co.valvilio.slide.common.ads.model

/**
 * The unit of an affiliate item's point-back rate (TemplateData.AffiliateItem.pointBackUnit):
 * points, or a percentage of the price. An unknown or empty value reads as POINTS.
 */
enum class AffiliatePointBackUnit(val value: String) {
    POINTS("points"),
    PERCENTAGE("percentage");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): AffiliatePointBackUnit =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: POINTS
    }
}
