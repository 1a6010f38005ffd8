package jp.co.valvilio.api.sps.generic.ads.model.type

/**
 * Enum for generic SLIDE ad template types.
 */
enum class GenericAdTemplate(val value: String) {
    /** Display template. */
    Display("display"),

    /** Lock Screen Card template. */
    LockScreenCard("lock-card"),

    /** Home Screen Card template. */
    HomeScreenCard("home-card"),

    /** Native Tiles template. */
    NativeTiles("native-tiles"),

    /** SimpleWeb template. */
    SimpleWeb("simple-web"),

    /** RankTiles template. */
    RankTiles("rank-tiles"),

    /** Screen Display template. */
    ScreenDisplay("screen-display"),

    /** Coupon template. */
    Coupon("coupon"),

    /** RPP template. */
    Rpp("rpp"),

    /** RPP item page template. */
    RppItemPage("rpp-item-page"),

    /** Flyer template. */
    Flyer("flyer"),

    /** Shorts template. */
    Shorts("short-video"),

    /** Affiliate Travel template. */
    AffiliateTravel("affiliate-travel"),

    /** Affiliate Item template. */
    AffiliateItem("link-share-affiliate"),

    /**
     * Fallback for values that match no other template.
     */
    Unknown("unknown");

    /**
     * Check if template is search compatible:
     * [NativeTiles, SimpleWeb, RankTiles, ScreenDisplay]
     */
    fun isSearchTemplate() =
        this == NativeTiles || this == SimpleWeb || this == RankTiles || this == ScreenDisplay

    /**
     * The lookup is exact and case-sensitive, so "short-video" gives Shorts but "Display" gives
     * Unknown.
     */
    companion object {
        /**
         * This never returns null; any unmatched or empty value falls back to Unknown.
         */
        fun getGenericAdTemplate(value: String) =
            values().find { it.value == value } ?: Unknown
    }
}
