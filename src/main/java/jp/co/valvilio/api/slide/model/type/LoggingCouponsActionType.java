/*
 * Decodes coupon action codes; only CLICK, coded 3, is defined, so of returns UNKNOWN for every
 * other code, including 2, and value returns the code.
 */
package jp.co.valvilio.api.slide.model.type;

public enum LoggingCouponsActionType {

    UNKNOWN(0),
    CLICK(3);


    private final int actionType;

    LoggingCouponsActionType(int actionType) {
        this.actionType = actionType;
    }

    public static LoggingCouponsActionType of(int actionType) {
        for (LoggingCouponsActionType type : values()) {
            if (type.actionType == actionType) {
                return type;
            }
        }
        return UNKNOWN;
    }


    public int value() {
        return actionType;
    }


}
