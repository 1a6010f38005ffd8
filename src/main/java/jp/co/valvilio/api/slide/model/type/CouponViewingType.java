/*
 * Converts integer coupon viewing codes to constants and back.
 */
package jp.co.valvilio.api.slide.model.type;

public enum CouponViewingType {

    UNKNOWN(-1),
    FULLSCREEN(1),
    BROWSER_LANDING_PAGE(2),
    SPECIFICATION(3);


    private int viewingType;

    CouponViewingType(int value) {
        this.viewingType = value;
    }

    /**
     * Linear search over values(); any code other than 1 to 3 returns UNKNOWN, whose own value is
     * -1, so of(value()) returns the same constant for every entry.
     */
    public static CouponViewingType of(int value) {
        for (CouponViewingType carStatusType : values()) {
            if (carStatusType.viewingType == value) {
                return carStatusType;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return viewingType;
    }
}
