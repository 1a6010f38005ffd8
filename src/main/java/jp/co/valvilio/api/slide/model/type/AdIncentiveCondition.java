/*
 * Maps integer incentive-condition codes to constants and back: of scans every constant for a
 * matching code and falls back to UNKNOWN, while value returns the stored code.
 */
package jp.co.valvilio.api.slide.model.type;

public enum AdIncentiveCondition {

    UNKNOWN(-1),
    FILLER(0),
    VIEWTIME(1),
    IMPRESSION(2),
    CLICK(3),
    INSTALL(4);

    private final int conditionValue;


    AdIncentiveCondition(int value) {
        this.conditionValue = value;
    }

    /**
     * For example, of(3) gives CLICK and of(5) gives UNKNOWN.
     */
    public static AdIncentiveCondition of(int value) {
        for (AdIncentiveCondition condition : values()) {
            if (condition.conditionValue == value) {
                return condition;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return conditionValue;
    }

}
