/*
 * Maps integer coupon type codes from the API to enum constants and back. of scans every constant
 * and falls back to UNKNOWN when no code matches: of(99) gives OTHER, while of(3) gives UNKNOWN.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

public enum CouponType {

    /**
     * Unknown
     */
    UNKNOWN(-1),

    /**
     * 楽クーポン coupon
     */
    RACOUPON(1),

    /**
     * パートナー coupon
     */
    PARTNER(2),

    /**
     * other coupon type
     */
    OTHER(99);

    private final int couponType;

    CouponType(int couponType) {
        this.couponType = couponType;
    }

    public static CouponType of(int intValue) {
        for(CouponType type: values()) {
            if(type.couponType == intValue) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return couponType;
    }
}
