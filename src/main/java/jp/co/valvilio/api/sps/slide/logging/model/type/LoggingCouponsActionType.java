package jp.co.valvilio.api.sps.slide.logging.model.type;

/**
 * Type safe enum in which uses to help identify logging coupons action type.
 */
public enum LoggingCouponsActionType {

    /**
     * Unknown action type.
     */
    UNKNOWN(0),

    /**
     * Click action type.
     */
    CLICK(3);

    /**
     * Code 3 is the same value as CLICK in LoggingAdsActionType.
     */
    private final int actionType;

    LoggingCouponsActionType(int type) {
        this.actionType = type;
    }

    /**
     * Returns type safe enum in which uses to help identify logging coupons action type.
     *
     * @param type : supplied type to search
     *
     * @return type safe enum in which uses to help identify logging coupons action type.
     */
    public static LoggingCouponsActionType of(int type) {
        // Every code other than 3, including 0, resolves to UNKNOWN; the result is never null.
        for (LoggingCouponsActionType d : values()) {
            if (d.value() == type) {
                return d;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the type associated with LoggingCouponsActionType.
     *
     * @return type associated with LoggingCouponsActionType
     */
    public int value() {
        return actionType;
    }
}
