/*
 * Translates numeric ad type codes to constants via of and back via value; the codes are not
 * contiguous, so of scans all constants instead of indexing.
 */
package jp.co.valvilio.api.slide.model.type;

public enum AdType {

    UNKNOWN(-1),

    PARTNER(1),
    RAKUTEN_GROUP(2),
    FILLER_IMAGE_ONLY(3),
    FILLER_CONTENTS(4),
    COUPON_ADVANCE(5),

    // CPC-extra RPP
    CPC_EXTRA_RPP(10),

    ADFURI_AD(11),
    RUNA_AD(12);

    private final int adType;

    AdType(int adType) {
        this.adType = adType;
    }

    /**
     * Unmatched codes such as 6 or 0 yield UNKNOWN rather than an exception.
     */
    public static AdType of(int adType) {
        for (AdType type : values()) {
            if (type.adType == adType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return adType;
    }
}
