package jp.co.valvilio.api.sps.slide.ads.model.type;

/**
 * This enumerator contains possible ad types
 */

public enum AdType {
    UNKNOWN(-1),
    /** general ad */
    PARTNER(1),
    /** group company ad */
    RAKUTEN_GROUP(2),
    /** filler with image only and static image */
    FILLER_IMAGE_ONLY(3),
    /** filler with contents */
    FILLER_CONTENTS(4),
    /** available coupon in advance */
    COUPON_ADVANCE(5),
    /** Cost Per Click ad */
    CPC_EXTRA_RPP(10),
    /** Adfuri ad */
    ADFURI_AD(11),
    /** RUNA ad */
    RUNA_AD(12),
    /** flyer ad */
    FLYER(13),
    /** app driver ad */
    APP_DRIVER(14),
    /** mission ad */
    MISSION(15),
    /** affiliate travel */
    AFFILIATE_TRAVEL(16),
    /** affiliate item */
    AFFILIATE_ITEM(17);

    private final int adType;

    AdType(int adType) {
        this.adType = adType;
    }

    /**
     * Linear scan over all constants; unlisted codes such as 6 to 9 fall back to UNKNOWN. Codes
     * must stay unique since the first match wins.
     */
    public static AdType of(int adType) {
        AdType[] allAdTypes = values();
        for (AdType type : allAdTypes) {
            if (type.adType == adType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the numeric code, which of() maps back to the same constant.
     */
    public int value() {
        return adType;
    }
}
