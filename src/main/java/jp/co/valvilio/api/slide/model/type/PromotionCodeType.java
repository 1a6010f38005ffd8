/*
 * Converts promotion code type numbers to constants and back; of scans all constants and returns
 * UNKNOWN, itself coded 0, when the number is neither 1 nor 2.
 */
package jp.co.valvilio.api.slide.model.type;

public enum PromotionCodeType {

    UNKNOWN(0),
    INVITATION(1),
    PROMOTION(2);

    private final int promoCodeType;

    PromotionCodeType(int value) {
        this.promoCodeType = value;
    }

    public static PromotionCodeType of(int value) {
        for (PromotionCodeType type : values()) {
            if (type.promoCodeType == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return promoCodeType;
    }
}
