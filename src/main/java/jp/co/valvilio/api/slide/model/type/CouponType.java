/*
 * Maps coupon type codes to constants with of and back with value; codes other than 1, 2 and 99
 * fall back to UNKNOWN, so of(3) gives UNKNOWN.
 */
package jp.co.valvilio.api.slide.model.type;

public enum CouponType {

    UNKNOWN(-1),
    RACOUPON(1),
    PARTNER(2),
    OTHER(99);

    private final int couponType;

    CouponType(int couponType) {
        this.couponType = couponType;
    }

    public static CouponType of(int couponType) {
        for (CouponType type : values()) {
            if (type.couponType == couponType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return couponType;
    }
}
