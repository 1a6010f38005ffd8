/*
 * Maps incentive condition actions to integer codes and back.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

/**
 * This enumerator contains possible type of incentive condition action
 */
public enum AdIncentiveCondition {
    UNKNOWN(-1),
    /** NONE */
    FILLER(0),
    /** view time */
    VIEWTIME(1),
    /** impression */
    IMPRESSION(2),
    /** click */
    CLICK(3),
    /** use / install */
    INSTALL(4);

    private final int conditionValue;

    AdIncentiveCondition(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * Scans every constant in declaration order and returns the one whose code equals the
     * argument. An unmatched code, for example 7, yields UNKNOWN, and -1 also maps to UNKNOWN.
     */
    public static AdIncentiveCondition of(int conditionValue) {
        AdIncentiveCondition[] allConditions = values();
        for (AdIncentiveCondition condition : allConditions) {
            if (condition.conditionValue == conditionValue) {
                return condition;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return conditionValue;
    }
}
