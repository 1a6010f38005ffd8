/*
 * Turns integer viewing type codes into constants through of and back through value. An unmatched
 * code such as 0 or 4 becomes UNKNOWN.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

public enum CouponViewingType {
    UNKNOWN(-1),
    FULLSCREEN(1),
    BROWSER_LANDING_PAGE(2),
    SPECIFICATION(3);

    private int viewingType;

    CouponViewingType(int viewingType) {
        this.viewingType = viewingType;
    }

    public static CouponViewingType of(int intValue) {
        for(CouponViewingType type: values()) {
            if(type.viewingType == intValue) {
                return type;
            }
        }
        return UNKNOWN;
    }
    public int value() {
        return viewingType;
    }
}
